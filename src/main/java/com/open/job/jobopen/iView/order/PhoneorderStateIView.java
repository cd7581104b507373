/*
 * Callbacks that show a phone order's state message or its cancellation.
 */
package com.open.job.jobopen.iView.order;

import com.open.job.jobopen.iView.base.BaseIView;

public interface PhoneorderStateIView extends BaseIView {
    void showState(String info);
    void showCancel();
}
