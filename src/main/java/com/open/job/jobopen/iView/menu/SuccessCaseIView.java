/*
 * Adds callbacks that deliver SuccessCaseBean records through one named showAllOrder, notify an
 * adapter, and stop a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface SuccessCaseIView extends BaseIView {
    void showAllOrder(List<SuccessCaseBean.RetvalueBean.RecordsBean> list);

    void notifyAdapter();

    void stopRefresh();
}
