package com.open.job.jobopen.view.event;

/**
 * A tap on a comment under a post: reply to it.
 */
public class CommentEvent {
    /**
     * uid2 is held as a String and uid1 as an int. The arguments follow the same order as the
     * fields.
     */
    private String uid2;
    private int uid1;
    private String name2;
    private String name1;
    private String content;
    private int position;
    private int dongtaiId;
    private int position2;

    /**
     * The names come in the order of CommentBean's constructor: name2 is the one replied to (the
     * tapped comment's writer), name1 the one replying. position is the post's row, dongtaiId its id,
     * position2 the comment's row.
     */
    public CommentEvent(String uid2, int uid1, String name2, String name1, String content, int position,
                        int dongtaiId, int position2) {
        // Every field is set only here and there are no setters, so each receiver sees the same
        // values.
        this.uid2 = uid2;
        this.uid1 = uid1;
        this.name2 = name2;
        this.name1 = name1;
        this.content = content;
        this.position = position;
        this.dongtaiId = dongtaiId;
        this.position2 = position2;
    }

    public String getUid2() {
        return uid2;
    }

    public int getUid1() {
        return uid1;
    }

    public String getName2() {
        return name2;
    }

    public String getName1() {
        return name1;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public int getDongtaiId() {
        return dongtaiId;
    }

    public int getPosition2() {
        return position2;
    }
}
