/*
 * Adds one callback that receives the InvitationDataBean payload as a single RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.InvitationDataBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface InvitationDataIView extends BaseIView{
    void showInvitationData(InvitationDataBean.RetvalueBean data);
}
