package com.open.job.jobopen.view.event;

/**
 * 顶部关注+1
 */

public class FollowCountEvent {
}
