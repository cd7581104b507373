package com.open.job.jobopen.view.event;

/**
 * 上传照片成功时通知界面刷新数据
 */

public class ImageEvent {
}
