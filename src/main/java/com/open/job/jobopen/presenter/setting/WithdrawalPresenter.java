/*
 * Sends a withdrawal request to the server for two payout channels, WeChat and Alipay, and reports
 * the outcome to the attached WithdrawalIView. Each method reads the stored user id through SpUtil
 * (and, for WeChat, the stored openid), builds a POST through DataModel from parallel key and
 * value lists, and parses the JSON reply. A "code" of "200" calls the channel's result method, and
 * any other code passes "errdes" to its error method. A transport failure calls showErr. The
 * callback's onBefore shows loading and onComplete hides it.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.WithdrawalIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalPresenter extends BasePresenter<WithdrawalIView> {

    /**
     * 微信提现
     *
     * @param price
     */
    public void withdrawalWeChat(String price, String password) {
        // With no view attached the call returns at once: no request is sent and no view method is
        // called.
        if (isViewAttached()) {
            // A missing preference yields an empty string, which is still sent.
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String openId = SpUtil.getInstance(getView().getContext()).getString("wx_openid", "");
            String url = UrlConfig.WithdrawalWeChat;
            // paramKey and paramValue are paired by position, so reordering one list without the
            // other sends values under the wrong keys.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("userid","price","openid","password")
                    .paramValue(userId,price,openId,password)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // If "code" is absent, getString throws and the catch below only
                                // prints the trace, so neither the result nor the error method
                                // runs.
                                if (jsonObject.getString("code").equals("200")){
                                    getView().showWeChatResult();
                                }else {
                                    getView().showWeChatError(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is not passed to the view.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }

    /**
     * 支付宝提现
     *
     * @param price
     * payee_account
     * payee_real_name
     *
     */
    public void fromAlipay(String price,String payeeAccount,String payeeRealName , String password) {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.fromAlipay;
            // Keys pair with values by position here too: userid, price, payee_account,
            // payee_real_name, password.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("userid",  "price","payee_account","payee_real_name","password")
                    .paramValue(userId, price,payeeAccount,payeeRealName,password)
                    .url(url).execute(new BaseCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("code").equals("200")){
                            getView().showAliPayResult();
                        }else {
                            getView().showAliPayError(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String error) {
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }

                @Override
                public void onBefore() {
                    getView().showLoading();
                }
            });
        }
    }
}
