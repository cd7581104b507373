package com.open.job.jobopen.iView;

import com.open.job.jobopen.bean.login.AddressBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

/**
 * Province and city picker; showProvince gets null when the request fails.
 */
public interface AddressIView extends BaseIView {
    /**
     * Check for null before iterating; null is the failure case here and is not the same as an
     * empty list.
     */
    void showProvince(List<AddressBean.RetvalueBean> list);

    void showCity(List<AddressBean.RetvalueBean> list, String name);
}
