/*
 * Adds callbacks that deliver MyOrderBean records through showAllOrder, notify an adapter, and
 * stop a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface MyOrderIView extends BaseIView{
    void showAllOrder(List<MyOrderBean.RetvalueBean.RecordsBean> list);

    void notifyAdapter();

    void stopRefresh();

}
