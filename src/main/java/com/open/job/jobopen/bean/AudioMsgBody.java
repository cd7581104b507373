package com.open.job.jobopen.bean;

/**
 * A voice message: the recording at localPath, duration in seconds.
 */
public class AudioMsgBody extends FileMsgBody {
    /**
     * Whole seconds; stays 0 until setDuration is called.
     */
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
