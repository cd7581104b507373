package com.open.job.jobopen.bean;

/**
 * Send state of a chat message.
 */
public enum MsgSendStatus {
    /**
     * Renaming a constant changes its name() and any text stored from it.
     */
    SENDING,
    SENDED,
    FAILED
}
