/*
 * Adds one callback that receives the ReleaseDemeandInfoBean payload as a single RetvalueBean.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.ReleaseDemeandInfoBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface ReleaseDemeandInfoIView extends BaseIView{
    void showReleaseDemeandInfo(ReleaseDemeandInfoBean.RetvalueBean info);
}
