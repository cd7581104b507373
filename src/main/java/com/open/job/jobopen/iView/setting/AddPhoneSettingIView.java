/*
 * Callbacks that give a screen phone pay meal entries to show in a dialog, plus a returnList
 * signal.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.bean.PhonePayMealBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface AddPhoneSettingIView extends BaseIView {

    void showIndustryDialog(List<PhonePayMealBean.RetvalueBean> list);

    void returnList();
}
