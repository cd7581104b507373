package com.open.job.jobopen.view.event;

/**
 * 收到的订单刷新
 */

public class OrderReceiveEvent {
}
