package com.open.job.jobopen.bean;

/**
 * Kind of a chat message; it picks the row layout and the body class.
 */
public enum MsgType {
    /**
     * A new constant needs its own row layout and body class.
     */
    TEXT,
    IMAGE,
    VIDEO,
    FILE,
    AUDIO,
    ORDER,
    TEAM
}
