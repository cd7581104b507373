/*
 * Exchanges a login authorization code for an openid with one GET request and passes the openid to
 * IwxView. No loading indicator is shown, because onBefore and onComplete are empty.
 */
package com.open.job.jobopen.presenter;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.IwxView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIdPrenter extends BasePresenter<IwxView> {

    public void getOpenId(String code) {
        if (isViewAttached()) {
            StringBuilder getOpenIdUrl = new StringBuilder();
            getOpenIdUrl.append(UrlConfig.getWXOpenId);
            // The code is appended with no separator, so UrlConfig.getWXOpenId must already end
            // with the query key that takes the code.
            getOpenIdUrl.append(code);
            getOpenIdUrl.append("&grant_type=");
            getOpenIdUrl.append("authorization_code");

            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(getOpenIdUrl.toString())
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws JSONException when openid is absent. Such a
                                // reply is only logged, and the view gets neither showOpenId nor
                                // showError.
                                String openid = jsonObject.getString("openid");
                                getView().showOpenId(openid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            getView().showError();
                        }

                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onComplete() {
                        }

                    });
        }
    }
}
