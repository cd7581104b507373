package com.open.job.jobopen.view.event;

/**
 * 标签 编辑 页面删除标签
 */

public class DeleteTagEvent {
}
