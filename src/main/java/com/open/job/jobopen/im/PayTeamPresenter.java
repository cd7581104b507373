/*
 * Sends one POST with uid, pid, type and price to the team-payment endpoint and maps the JSON
 * reply onto a ResultIView. Loading is shown around the request, showResult runs on code "200",
 * and otherwise the server's errdes is toasted.
 */
package com.open.job.jobopen.im;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTeamPresenter extends BasePresenter<ResultIView> {

    public void pay(String uid, String pid, String price, int type) {
        // With no attached view, no request is sent at all.
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.payTeam)
                    .paramKey("uid", "pid", "type", "price")
                    .paramValue(uid, pid, type + "", price)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String code = json.getString("code");
                                // Only "200" counts as success; any other code toasts the server
                                // message and leaves the screen open.
                                if (code.equals("200")) {
                                    getView().showResult();
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged, and the view gets no result.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // A failed request shows the error view and hides the loading
                            // indicator.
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
