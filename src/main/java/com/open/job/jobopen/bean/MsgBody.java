package com.open.job.jobopen.bean;

/**
 * Base of the chat message bodies.
 */
public class MsgBody {
}
