/*
 * Adds one callback, showUserInfo, that receives the EditUserInfoBean payload as a RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface UserinfoIView extends BaseIView{
    void showUserInfo(EditUserInfoBean.RetvalueBean info);
}
