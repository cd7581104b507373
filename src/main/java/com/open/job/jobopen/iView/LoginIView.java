package com.open.job.jobopen.iView;

import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.iView.base.BaseIView;

/**
 * Login: a new user (code 202, retvalue as sent) or a known one (code 200).
 */
public interface LoginIView extends BaseIView {
    /**
     * Gets a plain string, not a bean: for code 202 the retvalue is not a user object.
     */
    void newUser(String retvalue);

    void oldUser(UserInfoBean.RetvalueBean user);
}
