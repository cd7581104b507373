package com.open.job.jobopen.view.event;

/**
 * 关注或取消关注成功之后通知修改顶部关注数量
 */

public class FollowEvent {
}
