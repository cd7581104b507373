/*
 * Adds one callback, showAgreeorRefuse, to BaseIView; it receives an integer state value.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface AgreeorRefuseIView extends BaseIView{
    void showAgreeorRefuse(int state);
}
