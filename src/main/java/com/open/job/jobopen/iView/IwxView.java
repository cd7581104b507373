package com.open.job.jobopen.iView;

import com.open.job.jobopen.iView.base.BaseIView;

/**
 * WeChat sign-in callback: the openid the code was exchanged for, or an error.
 */
public interface IwxView extends BaseIView {
    void showOpenId(String openId);

    /**
     * Takes no message, so the view can only show a generic failure.
     */
    void showError();
}
