/*
 * Holds two strings, chat_img and chat_name, with plain getters and setters and no checks.
 */
package com.open.job.jobopen.im.bean;

public class ConversationInfoBean {

    private String chat_img;
    private String chat_name;

    public String getChat_img() {
        return chat_img;
    }

    public void setChat_img(String chat_img) {
        this.chat_img = chat_img;
    }

    public String getChat_name() {
        return chat_name;
    }

    public void setChat_name(String chat_name) {
        this.chat_name = chat_name;
    }
}
