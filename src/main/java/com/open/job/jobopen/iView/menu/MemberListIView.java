/*
 * Adds two list callbacks, one for VIP entries and one for SVIP entries, and each takes
 * RetvalueBean items from its own bean class.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MemberSVIPBean;
import com.open.job.jobopen.bean.menu.MemberVIPBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface MemberListIView extends BaseIView{
    void showMemberVIPList( List<MemberVIPBean.RetvalueBean> memberBeanList);

    void showMemberSVIPList(List<MemberSVIPBean.RetvalueBean> memberBeanList);
}
