/*
 * Adds one callback that receives invitation records as a list; its bean class sits in the
 * top-level bean package.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface InvitationRecordIView extends BaseIView{
    void showInvitationRecord(List<InvitationRecordBean.RetvalueBean>list);
}
