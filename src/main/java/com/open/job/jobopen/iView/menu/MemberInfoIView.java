/*
 * Adds one callback, showMemberInfo, that receives the MemberInfoBean payload as a RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MemberInfoBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface MemberInfoIView extends BaseIView{
    void showMemberInfo(MemberInfoBean.RetvalueBean bean);
}
