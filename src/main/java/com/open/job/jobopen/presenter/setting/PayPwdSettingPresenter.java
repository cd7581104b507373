/*
 * Sets the user's payment password and reports the outcome to the attached view. setPayPwd posts
 * the stored user id with phone, verification code and new password, and the callback shows
 * loading, then either a result, a server message or an error. A reply code of "200" also stores a
 * "set_pwd" flag of "1" in preferences.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  注意：此Presenter uid//id一样都是用户id
 */
public class PayPwdSettingPresenter extends BasePresenter<ResultIView> {

    public void setPayPwd(final String phone,String code,final String paypwd) {
        // Without an attached view the call sends nothing.
        if (isViewAttached()) {
            // With no stored user id, an empty string is still sent as "id".
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String setPayPwd = UrlConfig.payPwdSetting;
            // Keys and values pair by position, so both lists must keep the same order.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id","tel","yzm","paypwd")
                    .paramValue(userId,phone,code,paypwd)
                    .url(setPayPwd)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // If "code" or "errdes" is missing, the JSONException is only
                                // printed, so the view gets neither result nor toast.
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().showResult();
                                    SpUtil.getInstance(getView().getContext()).putString("set_pwd", "1");
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // The callbacks call getView() without checking again whether it is
                            // still attached.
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
