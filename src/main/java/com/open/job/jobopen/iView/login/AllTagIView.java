/*
 * Adds one callback to BaseIView that receives the list of all tag entries.
 */
package com.open.job.jobopen.iView.login;

import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface AllTagIView extends BaseIView{
    void showAllTag(List<AllTagBean.RetvalueBean>list);
}
