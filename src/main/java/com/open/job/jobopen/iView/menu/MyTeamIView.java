/*
 * Adds one callback that receives the team as a list of MyTeamBean RetvalueBean entries.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.MyTeamBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface MyTeamIView extends BaseIView{
    void showMyTeamList(List<MyTeamBean.RetvalueBean> myTeamList);
}
