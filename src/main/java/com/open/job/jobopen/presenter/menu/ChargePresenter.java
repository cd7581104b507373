/*
 * Requests payment parameters for a demand and hands them to a PayIView in the shape its payment
 * route needs. pay posts the demand id, type and price. On a "200" reply it reads retvalue and
 * builds either a WeChat bean from seven fields or an Alipay bean from one paybody string, then
 * passes it to the matching view method. Other codes are toasted with errdes, and failures show
 * the error and hide the loading indicator.
 */
package com.open.job.jobopen.presenter.menu;

import android.util.Log;

import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.PayIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargePresenter extends BasePresenter<PayIView> {
    /**
     * type is sent as its decimal text (1 becomes "1") and is read again in onSuccess to choose
     * the parser, so the reply is parsed according to the value passed here; price is sent as
     * given.
     */
    public void pay(String demandid, int type, String price){
        if (isViewAttached()){
            String url = UrlConfig.charge;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("id","type","price").paramValue(demandid,type+"",price)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            Log.i("yxn",response);
                            try {
                                // type 1 is WeChat pay, anything else is Alipay
                                if (type==1){
                                    JSONObject object = new JSONObject(response);
                                    if (object.getString("code").equals("200")){
                                        // retvalue is read as a string and parsed again, which
                                        // works whether the server nests it as an object or sends
                                        // it as JSON text, since getString returns a nested
                                        // object's JSON form.
                                        JSONObject object1 = new JSONObject(object.getString("retvalue"));
                                        // Fields go to the bean in constructor order: appid,
                                        // noncestr, package, partnerid, prepayid, sign, timestamp.
                                        // All of them are strings, so reordering the arguments
                                        // would swap fields without any compile error.
                                        WeChatPayBean.RetvalueBean retvalueBean = new WeChatPayBean.RetvalueBean(JsonParseUtil.getStr(object1, "appid"), JsonParseUtil.getStr(object1, "noncestr"), JsonParseUtil.getStr(object1, "package"), JsonParseUtil.getStr(object1, "partnerid"), JsonParseUtil.getStr(object1, "prepayid"), JsonParseUtil.getStr(object1, "sign"), JsonParseUtil.getStr(object1, "timestamp"));
                                        getView().showWeChatPay(retvalueBean);
                                    }else {
                                        ToastUtils.show(object.getString("errdes"));
                                    }
                                }else {
                                    JSONObject object = new JSONObject(response);
                                    if (object.getString("code").equals("200")){
                                        JSONObject object1 = new JSONObject(object.getString("retvalue"));
                                        // The Alipay route keeps only the paybody string from
                                        // retvalue.
                                        AliPayBean.RetvalueBean aliPayBean = new AliPayBean.RetvalueBean(JsonParseUtil.getStr(object1, "paybody"));
                                        getView().showAlipay(aliPayBean);

                                    }else {
                                        ToastUtils.show(object.getString("errdes"));
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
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
