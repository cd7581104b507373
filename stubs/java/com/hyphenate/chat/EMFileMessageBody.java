// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): a file sent with a message.
package com.hyphenate.chat;

import java.io.File;

public class EMFileMessageBody extends EMMessageBody {

    String displayName;
    String localUrl;
    /** Where the server keeps the file once sent: this stand-in's server keeps it where it lies. */
    String remoteUrl;

    public EMFileMessageBody(File file) {
        displayName = file.getName();
        localUrl = file.getPath();
    }

    public String getFileName() {
        return displayName;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /** The upload: the file stays where it is, so its path is also its address. */
    void uploaded() {
        remoteUrl = localUrl;
    }
}
