/*
 * Asks the sendCode endpoint to send a verification code to a mobile number with a POST, and
 * reports the result to the SendCodeIView. A "200" reply passes the retvalue text to showCode, any
 * other code shows errdes as a toast, and a failed request calls showErr. A JSONException from a
 * malformed reply is only printed.
 */
package com.open.job.jobopen.presenter.Login;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.login.SendCodeIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodePresenter extends BasePresenter<SendCodeIView>{

    /**
     * The number goes out unchanged as the single "mobile" parameter. Nothing is sent while no
     * view is attached.
     */
    public void sendCode(String mobile) {
        if (isViewAttached()) {

            String url = UrlConfig.sendCode;

            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("mobile")
                    .paramValue(mobile)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is handed over as text; with org.json, a numeric
                                    // value arrives as its decimal string.
                                    getView().showCode(jsonObject.getString("retvalue"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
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
                    });
        }
    }

}
