/*
 * Callbacks a screen implements to stop its refresh, redraw its adapter, and receive phone demand
 * records.
 */
package com.open.job.jobopen.iView.order;

import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface PhoneDemandIView extends BaseIView {

    void stopRefresh();

    void notifyAdapter();

    void showPhoneDemandList(List<PhoneOrderBean.RetvalueBean.RecordsBean> list);
}
