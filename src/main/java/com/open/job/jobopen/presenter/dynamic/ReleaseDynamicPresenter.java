/*
 * Publishes a new dynamic post by posting its type, content and images together with the stored
 * user id, and tells a ResultIView whether it worked. A "200" reply calls showResult, another code
 * toasts the server's errdes, and a network failure calls showErr. Loading is shown in onBefore
 * and hidden in onComplete.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDynamicPresenter extends BasePresenter<ResultIView> {

    public void sendDynamic(String type, String content, String imgs) {
        if (isViewAttached()) {

            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            String url = UrlConfig.sendDynamic;
            // The user id goes under the key "id", and status and price are always sent as "0"
            // from this method. imgs is passed as one string, exactly as the caller built it.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("id", "type", "content", "imgs", "status", "price")
                    .paramValue(uid, type, content, imgs, "0", "0")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().showResult();
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that lacks code or errdes, is only
                                // printed, so neither showResult nor a toast appears.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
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
