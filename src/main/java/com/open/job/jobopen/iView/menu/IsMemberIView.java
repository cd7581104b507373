/*
 * Adds one callback that receives a single IsMemberBean RetvalueBean, not a list, although the
 * parameter is named beanList.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.IsMemberBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface IsMemberIView extends BaseIView{
    void showIsMember(IsMemberBean.RetvalueBean beanList);
}
