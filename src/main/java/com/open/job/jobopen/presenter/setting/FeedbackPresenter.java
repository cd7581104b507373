/*
 * Sends user feedback to the server as a GET request. The user id and the opinion text go in the
 * query string, and the view is told of success on a "200" reply. Other codes toast the server's
 * errdes and transport failures go to showErr. Loading wraps the request.
 */
package com.open.job.jobopen.presenter.setting;

import android.net.Uri;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.FeedbackIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackIView> {

    public void feedback(String userId, String content) {
        if (isViewAttached()) {
            // Only the content is percent-encoded, so text such as "a b&c" travels as "a%20b%26c"
            // and cannot split into extra parameters. userId is appended as given.
            String url = UrlConfig.feedback+"?uid="+userId+"&opinion="+Uri.encode(content);
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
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
                                // A body that is not JSON, or that lacks code or errdes, is caught
                                // below and only printed, so the view gets no result or toast for
                                // it.
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().showFeedbackResult();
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
