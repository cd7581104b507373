/*
 * Adds one callback, showCode, to BaseIView; it receives a message string.
 */
package com.open.job.jobopen.iView.login;

import com.open.job.jobopen.iView.base.BaseIView;

public interface SendCodeIView extends BaseIView{
    void showCode(String msg);
}
