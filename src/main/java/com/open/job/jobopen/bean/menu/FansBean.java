package com.open.job.jobopen.bean.menu;

/**
 * Envelope for the fans list (type 2 of the follow list): the same record as the follow list.
 */
public class FansBean extends FollowBean {
}
