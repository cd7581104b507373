/*
 * Adds three list callbacks, one each for fans, follows and demands, and each one takes a
 * RetvalueBean list from its own bean class.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface FollowIView extends BaseIView {
    void showFans(List<FansBean.RetvalueBean> bean);

    void showFollow(List<FollowBean.RetvalueBean> bean);

    void showDemand(List<DemandBean.RetvalueBean> bean);
}
