/*
 * Adds one no-argument callback, addFootResult, to the BaseIView contract.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface AddFootIView extends BaseIView{
    void addFootResult();
}
