/*
 * Carries an order card's data inside a chat message; as a MsgBody subclass it can be stored in
 * MessageBean.body.
 */
package com.open.job.jobopen.bean;

/**
 * An order card: demand id, title, sender picture and name (company), description, price as text,
 * and its state (type, see ChatsAdapter).
 */
public class OrderMsgBody extends MsgBody {
    /**
     * The demand id as an int; it reads 0 until set.
     */
    private int id;
    private String title;
    private String img;
    private String introduce;
    /**
     * Kept as a String, so the price stays formatted as the sender gave it, unlike the double
     * prices of the phone beans.
     */
    private String price;
    private String company;
    /**
     * An unchecked int that reads 0 until setType runs.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
