package com.open.job.jobopen.iView;

import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.iView.base.BaseIView;

import java.util.List;

/**
 * Booking a paid call: the expert's plans, then the signed order for WeChat Pay or Alipay.
 */
public interface SubscribePhoneIView extends BaseIView {
    /**
     * Comes before either pay call; those follow only for a chosen plan.
     */
    void showList(List<PayPhoneListBean.RetvalueBean> list);

    /**
     * Same pay beans as PayIView, so the same pay code can serve both views.
     */
    void showWeChatPay(WeChatPayBean.RetvalueBean bean);

    void showAlipay(AliPayBean.RetvalueBean bean);
}
