package com.open.job.jobopen.view.event;

/**
 * 粉丝减1
 */

public class FansEvent {
}
