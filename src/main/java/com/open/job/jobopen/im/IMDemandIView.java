/*
 * Callback a screen receives with the fields of a successfully created order.
 */
package com.open.job.jobopen.im;

import com.open.job.jobopen.iView.base.BaseIView;

public interface IMDemandIView extends BaseIView {
    void sendSuccess(String title,String text,String money,String img,int id);
}
