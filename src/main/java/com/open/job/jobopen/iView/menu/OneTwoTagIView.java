/*
 * Adds two callbacks, showOneTag and showTwoTag, and both take lists of the same OneTwoTagBena
 * RetvalueBean type.
 */
package com.open.job.jobopen.iView.menu;

import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

public interface OneTwoTagIView extends BaseIView{
    void showOneTag(List<OneTwoTagBena.RetvalueBean> list);

    void showTwoTag(List<OneTwoTagBena.RetvalueBean>list);
}
