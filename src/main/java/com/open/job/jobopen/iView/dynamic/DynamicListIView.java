/*
 * Adds callbacks that deliver a list of dynamic records, stop a refresh, and notify an adapter
 * with an integer state.
 */
package com.open.job.jobopen.iView.dynamic;

import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface DynamicListIView extends BaseIView{
    void notifyAdapter(int state);

    void stopRefresh();

    void showDynamicList(List<DynamicListBean.RetvalueBean.RecordsBean> list);
}
