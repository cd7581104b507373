package com.open.job.jobopen.view.event;

/**
 * 标签
 */

public class TagEvent {
}
