// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): a video sent with a message.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {

    private final String localThumb;
    private final long fileLength;
    private String thumbnailUrl;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long fileLength) {
        super(new File(videoPath));
        this.localThumb = thumbPath;
        this.fileLength = fileLength;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    void uploaded() {
        super.uploaded();
        thumbnailUrl = localThumb;
    }
}
