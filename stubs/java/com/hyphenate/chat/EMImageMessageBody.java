// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): a picture sent with a message.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {

    private final int width;
    private final int height;
    private String thumbnailUrl;

    public EMImageMessageBody(File imageFile) {
        super(imageFile);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    /** The picture itself serves as its thumbnail. */
    public String thumbnailLocalPath() {
        return localUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    void uploaded() {
        super.uploaded();
        thumbnailUrl = remoteUrl;
    }
}
