package com.open.job.jobopen.view.event;

/**
 * The follow state of the home card at position changed.
 */
public class HomeFollowEvent {
    private int position;
    /**
     * This is the new follow state as the sender passed it. The event does not interpret it.
     */
    private int follow;

    public HomeFollowEvent(int position, int follow) {
        this.position = position;
        this.follow = follow;
    }

    public int getPosition() {
        return position;
    }

    public int getFollow() {
        return follow;
    }
}
