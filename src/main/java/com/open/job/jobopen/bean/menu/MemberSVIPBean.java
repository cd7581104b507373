package com.open.job.jobopen.bean.menu;

/**
 * Envelope for the SVIP plans: the same record as the VIP plans.
 */
public class MemberSVIPBean extends MemberVIPBean {
}
