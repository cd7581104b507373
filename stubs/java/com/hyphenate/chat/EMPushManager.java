// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the name shown in offline notifications.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMPushManager {

    private final EMClient client;
    private final Map<String, String> nicknames = new HashMap<>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** Sets the logged-in user's nickname at the server; it needs a login. */
    public synchronized boolean updatePushNickname(String nickname) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        nicknames.put(user, nickname);
        return true;
    }
}
