/*
 * Adds one callback, shwoCount, that receives the AllCountBean payload as a RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.AllCountBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface AllCountIView extends BaseIView{
    void shwoCount(AllCountBean.RetvalueBean bean);
}
