/*
 * Callback that hands a screen the list of pay phone entries to display.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface PhoneSettingIView extends BaseIView {
    void showList(List<PayPhoneListBean.RetvalueBean> list);
}
