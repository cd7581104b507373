/*
 * Adds callbacks for a list of system message records, for stopping a refresh, and for notifying
 * an adapter with a position index.
 */
package com.open.job.jobopen.iView.dynamic;

import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface SystemMsgIView extends BaseIView{

    void notifyAdapter(int position);

   void showSystemMsg( List<SystemBean.RetvalueBean.RecordsBean> systemMsg);

    void stopRefresh();
}
