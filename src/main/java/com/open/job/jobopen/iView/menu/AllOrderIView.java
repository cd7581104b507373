/*
 * Adds callbacks that deliver AllOrderBean records, notify an adapter with no arguments, and stop
 * a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface AllOrderIView extends BaseIView{
    void notifyAdapter();

    void showAllOrder(List<AllOrderBean.RetvalueBean.RecordsBean> list);

    void stopRefresh();
}
