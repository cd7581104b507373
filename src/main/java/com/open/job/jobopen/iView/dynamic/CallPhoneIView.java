/*
 * Adds two message callbacks to BaseIView, one for calling a phone and one for subscribing one.
 */
package com.open.job.jobopen.iView.dynamic;

import com.open.job.jobopen.iView.base.BaseIView;

public interface CallPhoneIView extends BaseIView{
    void showCallPhone(String msg);

    void showSubscribePhone(String mgs);
}
