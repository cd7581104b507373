package com.open.job.jobopen.view.event;

/**
 * An order was created from a chat; the chat sends it as an order card.
 */
public class IMDemandEvent {
    private String title;
    private String demand;
    private String userID;
    private String chatID;
    /**
     * The price and the image travel as Strings, so the event does no parsing or formatting.
     */
    private String price;
    private String img;
    private int id;

    /**
     * demand is the order's description; userID and chatID the two sides of the chat.
     */
    public IMDemandEvent(String title, String demand, String userID, String chatID, String price, String img,
                         int id) {
        // All fields are set only here and there are no setters.
        this.title = title;
        this.demand = demand;
        this.userID = userID;
        this.chatID = chatID;
        this.price = price;
        this.img = img;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDemand() {
        return demand;
    }

    public String getUserID() {
        return userID;
    }

    public String getChatID() {
        return chatID;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public int getId() {
        return id;
    }
}
