/*
 * Adds callbacks that deliver MoneyDetailBean records, notify an adapter with no arguments, and
 * stop a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MoneyDetailBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface MoneyDetailIView extends BaseIView{
    void showDetail(List<MoneyDetailBean.RetvalueBean.RecordsBean> list);

    void notifyAdapter();

    void stopRefresh();
}
