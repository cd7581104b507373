package com.open.job.jobopen.bean;

/**
 * A team invitation; type is its state (see ChatsAdapter).
 */
public class TeamMsgBody extends MsgBody {
    /**
     * 0 until set, both after new and when the key is absent.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
