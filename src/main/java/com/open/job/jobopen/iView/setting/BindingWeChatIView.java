/*
 * Callback reporting a WeChat binding result as a message and an integer flag.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.iView.base.BaseIView;

public interface BindingWeChatIView extends BaseIView {

    void showBinDingResult(String msg, int flag);
}
