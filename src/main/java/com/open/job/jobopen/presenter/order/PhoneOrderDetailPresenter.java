/*
 * Fetches one phone order by its id from the phoneOrderDetail endpoint and hands the view a single
 * RetvalueBean built from the retvalue object. The request is skipped while no view is attached,
 * and showLoading and hideLoading bracket it. A 200 code shows the bean, any other code toasts
 * errdes, and a network failure shows an error along with a null bean. No state is kept between
 * calls.
 */
package com.open.job.jobopen.presenter.order;

import com.open.job.jobopen.bean.PhoneOrderDetailBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.order.PhoneOrderDetailIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.PostModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderDetailPresenter extends BasePresenter<PhoneOrderDetailIView> {

    /**
     * orderid is posted as given and is the only parameter. No user id is read or sent here.
     */
    public void getPhoneOrderDetail(String orderid) {
        if (isViewAttached() == true) {
            String order = UrlConfig.phoneOrderDetail;
            DataModel.request(PostModel.class.getName())
                    .paramKey("orderid")
                    .paramValue(orderid)
                    .url(order)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onFailure(String exception) {
                            // A failure hands showPhoneOrderDetail a null bean, so that method
                            // receives null as well as real data. There is no refresh control in
                            // this flow, so stopRefresh is never called.
                            getView().showErr();
                            getView().showPhoneOrderDetail(null);
                        }

                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject json = new JSONObject(jsonObject);
                                String code = json.getString("code");
                                // Only the exact string "200" counts as success. A missing code or
                                // errdes key makes getString throw, which the catch below only
                                // logs.
                                if (code.equals("200")) {
                                    JSONObject retvalue = new JSONObject(json.getString("retvalue"));
                                    // The arguments are positional and follow the constructor, not
                                    // the JSON order. Strings, ints and the double price are
                                    // interleaved, so two keys swapped between slots of the same
                                    // type would still compile and quietly put data in the wrong
                                    // fields.
                                    PhoneOrderDetailBean.RetvalueBean retvalueBean = new PhoneOrderDetailBean.RetvalueBean(
                                            JsonParseUtil.getStr(retvalue, "launchusername"),
                                            JsonParseUtil.getStr(retvalue, "reason"),
                                            JsonParseUtil.getInt(retvalue, "enterprisestarclass"),
                                            JsonParseUtil.getInt(retvalue, "expertusermember"),
                                            JsonParseUtil.getInt(retvalue, "orderid"),
                                            JsonParseUtil.getInt(retvalue, "minutes"),
                                            JsonParseUtil.getInt(retvalue, "expertuseridentity"),
                                            JsonParseUtil.getStr(retvalue, "enterpriseevaluation"),
                                            JsonParseUtil.getInt(retvalue, "personalstarclass"),
                                            JsonParseUtil.getStr(retvalue, "content"),
                                            JsonParseUtil.getStr(retvalue, "launchuserimg"),
                                            JsonParseUtil.getStr(retvalue, "ordercode"),
                                            JsonParseUtil.getStr(retvalue, "subscribetime"),
                                            JsonParseUtil.getStr(retvalue, "trumpetphone"),
                                            JsonParseUtil.getStr(retvalue, "expertuserimg"),
                                            JsonParseUtil.getDouble(retvalue, "price"),
                                            JsonParseUtil.getStr(retvalue, "personalevaluation"),
                                            JsonParseUtil.getInt(retvalue, "paystatus"),
                                            JsonParseUtil.getInt(retvalue, "launchusermember"),
                                            JsonParseUtil.getInt(retvalue, "paytype"),
                                            JsonParseUtil.getStr(retvalue, "expertusername"),
                                            JsonParseUtil.getInt(retvalue, "launchuseridentity"));
                                            getView().showPhoneOrderDetail(retvalueBean);
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                // A parse error is only logged. The view gets neither a bean nor
                                // showErr, and only hideLoading in onComplete follows.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }
}
