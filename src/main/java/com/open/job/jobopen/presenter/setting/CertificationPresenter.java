/*
 * Submits real-name verification with a name and an identity number for the stored user. On a
 * "200" reply it also saves the name locally under user_name and updates the push nickname in the
 * Hyphenate EMClient. After that it reports success to the view. Other codes toast errdes, and
 * transport failures go to showErr. Loading wraps the request.
 */
package com.open.job.jobopen.presenter.setting;

import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.CertificationIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationPresenter extends BasePresenter<CertificationIView>{

    /**
     * name is final because the success callback reads it again, to store it and push it as the
     * nickname.
     */
    public void certification(final String name,String identity) {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.certification;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid","name","identity")
                    .paramValue(userId,name,identity)
                    .url(url)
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
                                    // The local name and the push nickname are updated only after
                                    // the server accepts the verification, so a rejected request
                                    // leaves both unchanged. Both happen before
                                    // showCertificationResult, so the view sees the new name once
                                    // it is told of success.
                                    SpUtil.getInstance(getView().getContext()).putString("user_name",name);
                                    EMClient.getInstance().pushManager().updatePushNickname(name);
                                    getView().showCertificationResult();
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
