/*
 * Loads a user's paid phone-subscription list and starts payment for a new subscription, both by
 * POST, and reports the results to SubscribePhoneIView. request posts the user id to searchPayList
 * and passes retvalue to showList when the reply code is "200". pay posts six subscription fields
 * to subscribePhone and, depending on paytype, turns the reply into WeChat or Alipay parameters
 * for the view. The two calls share no state, and each shows loading before the request and hides
 * it on completion.
 */
package com.open.job.jobopen.presenter;

import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.SubscribePhoneIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePhonePresenter extends BasePresenter<SubscribePhoneIView> {

    public void request(String userid) {
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.searchPayList)
                    .paramKey("userid")
                    .paramValue(userid)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {

                            // A reply that fails to parse, or carries a code other than "200", is
                            // dropped without a toast or error view; only hideLoading in
                            // onComplete follows.
                            PayPhoneListBean bean = JsonParseUtil.fastBean(response, PayPhoneListBean.class);
                            if (bean == null || !bean.getCode().equals("200")) {
                                return;
                            }

                            getView().showList(bean.getRetvalue());

                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            // Failure shows only the error state; loading is cleared in
                            // onComplete.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * The numeric arguments are sent as decimal strings, for example payPhoneUserId 7 and paytype
     * 2 become "7" and "2". paytype is final because the anonymous callback reads it when the
     * reply arrives.
     */
    public void pay(String userid, String launchUserId, int payPhoneUserId, final int paytype, String content, String subcribeTime) {
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.subscribePhone)
                    .paramKey("userid", "launchuserid", "payphoneuserid", "paytype", "content", "subscribetime")
                    .paramValue(userid, launchUserId, payPhoneUserId+"",paytype+"", content, subcribeTime)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // paytype 1 reads the seven WeChat fields; every other value, not
                                // only 2, is treated as Alipay and reads paybody.
                                if(paytype == 1){
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("200")) {
                                        // retvalue is parsed again as its own object, and its
                                        // seven fields are passed to WeChatPayBean.RetvalueBean in
                                        // constructor order.
                                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                        String app_id = JsonParseUtil.getStr(jsonObject1, "appid");
                                        String noncestr = JsonParseUtil.getStr(jsonObject1, "noncestr");
                                        String packagevalue = JsonParseUtil.getStr(jsonObject1, "package");
                                        String partnerid = JsonParseUtil.getStr(jsonObject1, "partnerid");
                                        String prepayid = JsonParseUtil.getStr(jsonObject1, "prepayid");
                                        String sing = JsonParseUtil.getStr(jsonObject1, "sign");
                                        String timestamp = JsonParseUtil.getStr(jsonObject1, "timestamp");
                                        WeChatPayBean.RetvalueBean weChatBean = new WeChatPayBean.RetvalueBean(app_id, noncestr, packagevalue, partnerid, prepayid, sing, timestamp);
                                        getView().showWeChatPay(weChatBean);
                                    } else {
                                        // In both branches a non-"200" reply shows errdes as a
                                        // toast; if errdes is missing, getString throws and
                                        // control ends in the catch.
                                        String error = jsonObject.getString("errdes");
                                        ToastUtils.show(error);
                                    }
                                }else{
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.getString("code");
                                    if (code.equals("200")) {
                                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                        String payBody = JsonParseUtil.getStr(jsonObject1,"paybody");
                                        AliPayBean.RetvalueBean bean = new AliPayBean.RetvalueBean(payBody);
                                        getView().showAlipay(bean);
                                    } else {
                                        String error = jsonObject.getString("errdes");
                                        ToastUtils.show(error);
                                    }
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged, so the view gets neither a payment
                                // call nor an error state.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            getView().showErr();
                            // As in getWeChatPay, loading is hidden both here and in onComplete.
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }
}
