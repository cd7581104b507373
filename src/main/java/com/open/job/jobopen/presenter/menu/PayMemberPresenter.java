/*
 * Requests a member payment with a GET carrying the stored user id, the chosen member id and a
 * fixed paytype, and reports the outcome to a ResultIView. A "200" code calls showResult, any
 * other code shows errdes as a toast, and a failure shows the error state. Loading is shown in
 * onBefore and hidden in onFailure and onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMemberPresenter extends BasePresenter<ResultIView> {
    /*会员支付*/
    public void pay(int id) {
        // Without an attached view nothing is sent, because the user id comes through the view's
        // context.
        if (isViewAttached()) {

            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");

            // The paytype is fixed at 3 for every call; only the user id and member id vary.
            String url = UrlConfig.memberPay + "?userid=" + data + "&memberid=" + id + "&paytype=3";
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // Only the code is checked; no other response field reaches
                                    // the view.
                                    getView().showResult();
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error only prints a stack trace, and showResult is not
                                // called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The error state is shown before loading is hidden, the reverse of
                            // the order used in the order status presenter.
                            getView().showErr();
                            getView().hideLoading();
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
