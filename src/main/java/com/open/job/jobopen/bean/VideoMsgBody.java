/*
 * Describes a video chat message on top of MsgBody: a duration, the local file path, a thumbnail
 * kept both as a local path and as a remote URL, and the file's size.
 */
package com.open.job.jobopen.bean;

/**
 * A video: local file, thumbnail (local and URL) and length in bytes.
 */
public class VideoMsgBody extends MsgBody {
    /**
     * A primitive long, so it reads 0 until it is set; this class does not fix its unit.
     */
    private long duration;
    private String localUrl;
    private String localThumb;
    private String thumbUrl;
    /**
     * Held as a long, so sizes past 2 GB still fit.
     */
    private long videoFileLength;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public void setLocalThumb(String localThumb) {
        this.localThumb = localThumb;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public long getVideoFileLength() {
        return videoFileLength;
    }

    public void setVideoFileLength(long videoFileLength) {
        this.videoFileLength = videoFileLength;
    }
}
