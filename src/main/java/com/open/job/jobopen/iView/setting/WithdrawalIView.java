/*
 * Callbacks reporting success, or an error message, for Alipay and WeChat withdrawals.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.iView.base.BaseIView;

public interface WithdrawalIView extends BaseIView {
    void showAliPayResult();

    void showAliPayError(String error);

    void showWeChatResult();

    void showWeChatError(String error);
}
