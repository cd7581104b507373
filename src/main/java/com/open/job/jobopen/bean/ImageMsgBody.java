package com.open.job.jobopen.bean;

/**
 * A picture: local thumbnail path and URL, size, and whether it was compressed.
 * Not a FileMsgBody: ChatsAdapter.setStatus treats pictures apart from files.
 */
public class ImageMsgBody extends MsgBody {
    private String thumbPath;
    private String thumbUrl;
    /**
     * Width and height stay 0 until set; check for 0 before using them as a ratio.
     */
    private int width;
    private int height;
    /**
     * Defaults to false, so a body never set counts as uncompressed.
     */
    private boolean compress;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCompress() {
        return compress;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }
}
