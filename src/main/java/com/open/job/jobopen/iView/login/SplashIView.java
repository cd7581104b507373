/*
 * Adds one callback, taskJump, to BaseIView; it receives an integer state value.
 */
package com.open.job.jobopen.iView.login;

import com.open.job.jobopen.iView.base.BaseIView;

public interface SplashIView extends BaseIView{
    void taskJump(int state);
}
