package com.open.job.jobopen.view.event;

/**
 * 发出的订单刷新
 */

public class OrderSendEvent {
}
