/*
 * Adds one callback, showDetail, that receives the DetailBean payload as a single RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface DetailIView extends BaseIView{
    void showDetail(DetailBean.RetvalueBean detail);
}
