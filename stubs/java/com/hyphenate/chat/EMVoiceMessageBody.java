// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): a recording sent with a message.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
        this.length = length;
    }

    /** In seconds. */
    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + displayName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl + ",length:" + length;
    }
}
