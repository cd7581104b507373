package com.open.job.jobopen.iView;

import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

/**
 * Home cards; showData gets null when there is nothing to show.
 */
public interface MainIView extends BaseIView {
    /**
     * Check list for null first; null means there is nothing to show, whichever way isRefresh is
     * set.
     */
    void showData(List<HomeListBean.RetvalueBean.RecordsBean> list, boolean isRefresh);

    void closeRefresh();
}
