// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): voice calls, rung from tests.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.exceptions.EMNoActiveCallException;

public class EMCallManager {

    private final EMClient client;
    /** The user on the current call, or null. */
    private String peer;
    private boolean answered;

    EMCallManager(EMClient client) {
        this.client = client;
    }

    /**
     * For tests: user from rings the logged-in user with a voice call. Like the real client it
     * broadcasts the app's incoming-call intent (action "<package>.call", extras "from" and
     * "type" = "voice").
     */
    public void receiveVoiceCall(String from) {
        Context context = client.context();
        synchronized (this) {
            peer = from;
            answered = false;
        }
        context.sendBroadcast(new Intent(context.getPackageName() + ".call")
                .setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("type", "voice"));
    }

    public synchronized void answerCall() throws EMNoActiveCallException {
        if (peer == null || answered) {
            throw new EMNoActiveCallException("no incoming call");
        }
        answered = true;
    }

    public synchronized void endCall() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no call");
        }
        peer = null;
        answered = false;
    }
}
