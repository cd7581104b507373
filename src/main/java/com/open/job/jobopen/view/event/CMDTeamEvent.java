/*
 * Carries one team command message: a message id, a type, the other party's MessageBean and a
 * price. Each value can be read and replaced through its getter and setter.
 */
package com.open.job.jobopen.view.event;

import com.open.job.jobopen.bean.MessageBean;

public class CMDTeamEvent {

    private String msgID;
    private int type;

    //别人的消息体
    private MessageBean bean;
    private String price;

    public CMDTeamEvent(String msgID, int type, MessageBean bean, String price) {
        this.msgID = msgID;
        this.type = type;
        this.bean = bean;
        this.price = price;
    }

    /**
     * Leaves every field null or 0 until the setters fill them.
     */
    public CMDTeamEvent() {
    }

    /**
     * Works like the four-argument constructor but leaves price null.
     */
    public CMDTeamEvent(String msgID, int type, MessageBean bean) {
        this.msgID = msgID;
        this.type = type;
        this.bean = bean;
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
