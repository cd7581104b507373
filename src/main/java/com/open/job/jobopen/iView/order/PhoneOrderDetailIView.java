/*
 * Single callback that hands a screen the detail record of one phone order.
 */
package com.open.job.jobopen.iView.order;

import com.open.job.jobopen.bean.PhoneOrderDetailBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface PhoneOrderDetailIView extends BaseIView {
    void showPhoneOrderDetail(PhoneOrderDetailBean.RetvalueBean bean);
}
