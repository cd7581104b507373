/*
 * Adds one callback to BaseIView that receives industry entries as a list of RecordsBean.
 */
package com.open.job.jobopen.iView.login;

import com.open.job.jobopen.bean.login.IndustryBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface IndustryIView extends BaseIView{
    void showIndustry(List<IndustryBean.RetvalueBean.RecordsBean>list);
}
