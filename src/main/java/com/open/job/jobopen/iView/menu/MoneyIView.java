/*
 * Adds one callback, showMoney, that receives the MoneyBean payload as a RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MoneyBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface MoneyIView extends BaseIView {

    void showMoney(MoneyBean.RetvalueBean bean);

}
