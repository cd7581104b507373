package com.open.job.jobopen.view.event;

/**
 *
 *  手动添加联系人 || 自动同意联系人添加请求 成功通知
 */
public class AgreeEvent {
}
