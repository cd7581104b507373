/*
 * Adds a single no-argument callback, showResult, to the BaseIView contract.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface MenuIview extends BaseIView {
    void showResult();
}
