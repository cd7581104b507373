/*
 * Extends BaseIView with one callback that receives the UserInfoBean payload as a RetvalueBean.
 */
package com.open.job.jobopen.iView.login;

import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface PerfectlnformationIView extends BaseIView{
    void showInfo(UserInfoBean.RetvalueBean info);
}
