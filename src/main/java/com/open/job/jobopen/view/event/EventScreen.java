package com.open.job.jobopen.view.event;

/**
 * 屏幕亮灭屏幕广播消息
 */

public class EventScreen {
}
