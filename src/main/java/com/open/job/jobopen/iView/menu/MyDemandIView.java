/*
 * Adds a callback that delivers demand records together with a businessSource string, plus
 * callbacks that notify an adapter and stop a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface MyDemandIView extends BaseIView{
    void shwoMyDemand(String businessSource,List<MyDemandBean.RetvalueBean.RecordsBean> records);

    void notifyAdapter();

    void stopRefresh();
}
