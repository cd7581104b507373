/*
 * Carries a chat file's local path, display name, size, local copy path and remote URL as plain
 * properties; AudioMsgBody extends it, so voice messages carry these fields too.
 */
package com.open.job.jobopen.bean;

/**
 * A file message; extra holds the local copy of a received file.
 */
public class FileMsgBody extends MsgBody {
    private String localPath;
    private String displayName;
    /**
     * A long, so sizes past the int limit of 2^31 - 1 still fit; it reads 0 until set.
     */
    private long size;
    private String extra;
    private String remoteUrl;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
