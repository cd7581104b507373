package com.open.job.jobopen.iView;

import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.iView.base.BaseIView;

/**
 * Payment: the signed order for WeChat Pay or for Alipay.
 */
public interface PayIView extends BaseIView {
    /**
     * Pass the bean's fields unchanged to the WeChat pay request, since its sign covers them.
     */
    void showWeChatPay(WeChatPayBean.RetvalueBean bean);

    void showAlipay(AliPayBean.RetvalueBean bean);
}
