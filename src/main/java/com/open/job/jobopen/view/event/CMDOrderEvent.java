/*
 * Carries one order command message: a message id, a type, an order id, a price and the other
 * party's MessageBean. Each value can be read and replaced through its getter and setter.
 */
package com.open.job.jobopen.view.event;

import com.open.job.jobopen.bean.MessageBean;

/**
 *EventBus 订单消息 请求 或者 发送 的eventbus  CMD 消息
 */

public class CMDOrderEvent {
    private String msgID;
    private int type;
    private int orderID;//订单id
    private String price;//价格

    /**
     * Sets all five values at once, including the other party's message.
     */
    public CMDOrderEvent(String msgID, int type, int orderID, String price, MessageBean bean) {
        this.msgID = msgID;
        this.type = type;
        this.orderID = orderID;
        this.price = price;
        this.bean = bean;
    }

    //别人的消息体
    private MessageBean bean;

    /**
     * Leaves the strings and the bean null and the ints at 0 until the setters fill them.
     */
    public CMDOrderEvent() {
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageBean getBean() {
        return bean;
    }

    public void setBean(MessageBean bean) {
        this.bean = bean;
    }
}
