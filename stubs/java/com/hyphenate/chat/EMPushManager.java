// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the name shown in offline notifications.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMPushManager {

    private final EMClient client;
    private final Map<String, String> nicknames = new HashMap<>();

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /**
     * Sets the logged-in user's nickname at the server; false without a login. It throws nothing that
     * must be caught: CertificationPresenter calls it outside any try.
     */
    public synchronized boolean updatePushNickname(String nickname) {
        String user = client.getCurrentUser();
        if (user == null) {
            return false;
        }
        nicknames.put(user, nickname);
        return true;
    }
}
