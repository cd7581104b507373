/*
 * Requests payment parameters for a demand and hands them to PayIView, either as WeChat fields or
 * as an Alipay body. Both methods build the same GET query on UrlConfig.weChatPay, differing only
 * in paytype 1 or 2, and add the stored user id and the demand id. Each reply is checked the same
 * way: code "200" means retvalue holds the payment fields, and any other code shows errdes as a
 * toast. Loading is shown in onBefore and hidden on failure and in onComplete.
 */
package com.open.job.jobopen.presenter;

import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.PayIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderPresenter extends BasePresenter<PayIView> {

    public void getWeChatPay(int demandId) {
        if (isViewAttached()) {
            // The user id is read from shared preferences under "user_id"; when it is absent the
            // default is sent, and the request goes out anyway without checking for a login.
            String userId = SpUtil.getInstance(getView().getContext())
                    .getString("user_id", "");
            StringBuilder weChatUrl = new StringBuilder();
            // For example, demandId 42 gives <weChatPay>?paytype=1&userid=<id>&demandid=42, with
            // the values appended as they are.
            weChatUrl.append(UrlConfig.weChatPay)
                    .append("?")
                    .append("paytype=1")
                    .append("&")
                    .append("userid=").append(userId)
                    .append("&")
                    .append("demandid=").append(demandId);
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(weChatUrl.toString())
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                // Only the exact string "200" counts as success; every other code
                                // takes the errdes branch.
                                if (code.equals("200")) {
                                    // retvalue is read as text and parsed into its own JSONObject,
                                    // and the seven fields are then passed in the order the
                                    // WeChatPayBean.RetvalueBean constructor takes them.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    String appid = JsonParseUtil.getStr(jsonObject1,"appid");
                                    String noncestr = JsonParseUtil.getStr(jsonObject1,"noncestr");
                                    // The "package" key is held in packagevalue because package is
                                    // a reserved word in Java.
                                    String packagevalue = JsonParseUtil.getStr(jsonObject1,"package");
                                    String partnerid = JsonParseUtil.getStr(jsonObject1,"partnerid");
                                    String prepayid = JsonParseUtil.getStr(jsonObject1,"prepayid");
                                    String sign = JsonParseUtil.getStr(jsonObject1,"sign");
                                    String timestamp = JsonParseUtil.getStr(jsonObject1,"timestamp");
                                    WeChatPayBean.RetvalueBean weChatBean = new WeChatPayBean.RetvalueBean(appid, noncestr, packagevalue, partnerid, prepayid, sign, timestamp);
                                    getView().showWeChatPay(weChatBean);
                                } else {
                                    // If errdes is also missing, getString throws and the catch
                                    // below logs it, so the user sees no message.
                                    String error = jsonObject.getString("errdes");
                                    ToastUtils.show(error);
                                }
                            } catch (JSONException e) {
                                // Any malformed reply ends here with only a stack trace; the view
                                // stays as it was, apart from hideLoading in onComplete.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            getView().showErr();
                            // Loading is hidden here as well as in onComplete, so the failure path
                            // does not rely on onComplete running.
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }

    public void getAliPay(int demandId) {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext())
                    .getString("user_id", "");
            StringBuilder aliUrl = new StringBuilder();
            // Alipay uses the same endpoint as WeChat; paytype=2 is what sets the two requests
            // apart.
            aliUrl.append(UrlConfig.weChatPay)
                    .append("?")
                    .append("paytype=2")
                    .append("&")
                    .append("userid=").append(userId)
                    .append("&")
                    .append("demandid=").append(demandId);

            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(aliUrl.toString())
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    // Only paybody is taken from retvalue, and it is passed whole
                                    // to AliPayBean.RetvalueBean for the view.
                                    String payBody = JsonParseUtil.getStr(jsonObject1,"paybody");
                                    AliPayBean.RetvalueBean bean = new AliPayBean.RetvalueBean(payBody);
                                    getView().showAlipay(bean);
                                } else {
                                    String error = jsonObject.getString("errdes");
                                    ToastUtils.show(error);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            getView().showErr();
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }
}
