/*
 * Adds one callback, showFollowResult, to BaseIView; it receives the result as a message string.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface CancelFollowIView extends BaseIView{
    void showFollowResult(String msg);
}
