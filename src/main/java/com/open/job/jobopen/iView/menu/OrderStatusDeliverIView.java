/*
 * Adds one no-argument callback, showOrderStatusDeliver, to the BaseIView contract.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.iView.base.BaseIView;

public interface OrderStatusDeliverIView extends BaseIView{
    void showOrderStatusDeliver();
}
