/*
 * Adds one callback, showInfo, to BaseIView; it receives a message string.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface EditInfoIView extends BaseIView{
    void showInfo(String msg);
}
