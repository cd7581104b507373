/*
 * Extends BaseIView with one callback that receives the personal dynamics payload as a single
 * RetvalueBean.
 */
package com.open.job.jobopen.iView.dynamic;

import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.iView.base.BaseIView;

public interface PersonalDynamicsIView extends BaseIView{
    void showPersonalDynamics(PersonalDynamicsBean.RetvalueBean personalDynamics);
}
