/*
 * Delivers TalentMarketBean records through showAllOrder; unlike the similar views here, its
 * notifyAdapter also takes a list of those records, and stopRefresh ends a refresh.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.TalentMarketBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface TalentMarketIView extends BaseIView {
    void showAllOrder(List<TalentMarketBean.RetvalueBean.RecordsBean> list);

    void notifyAdapter(List<TalentMarketBean.RetvalueBean.RecordsBean> records);

    void stopRefresh();
}
