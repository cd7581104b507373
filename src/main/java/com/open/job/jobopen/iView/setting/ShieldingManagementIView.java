/*
 * Callbacks that show a screen its shielding list and report which list position's cancel request
 * finished.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.bean.menu.ShieldingListBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface ShieldingManagementIView extends BaseIView {
    void showShieldingList(List<ShieldingListBean.RetvalueBean> list);

    void cancelResult(int pos);
}
