/*
 * Adds callbacks that deliver footprint records, stop a refresh, and notify an adapter with an
 * integer type.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface FootprintIView extends BaseIView{
    void notifyAdapter(int type);

    void stopRefresh();

    void showFootprint(List<FootprintBean.RetvalueBean.RecordsBean> list);
}
