/*
 * Posts a follow-state change for another user to the server and reports the outcome to a
 * CancelFollowIView. follow reads the stored user id and posts it with the target id and a type
 * string. The callback hooks then drive the view: loading is shown first, and on a "200" code the
 * server's errdes message goes to showFollowResult. Other codes toast that message, a failure
 * shows the error, and completion hides loading.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.CancelFollowIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelFollowPresenter extends BasePresenter<CancelFollowIView> {
    public void follow(int toId, String type){
        if (isViewAttached()){
            // With no stored id the default empty string is sent as uid; toId goes out as its
            // decimal text, so 42 becomes "42".
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.follow;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("uid","toid","type").paramValue(userId,toId+"",type)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {

                            try {
                                JSONObject object = new JSONObject(response);
                                // getString returns numeric JSON values as text, so a code of 200
                                // and a code of "200" both count as success.
                                if (object.getString("code").equals("200")){
                                    if (isViewAttached()) {
                                        getView().showFollowResult(object.getString("errdes"));
                                    }
                                }else {
                                    ToastUtils.show(object.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (isViewAttached()) {
                                getView().showErr();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) {
                                getView().hideLoading();
                            }
                        }
                    });

        }
    }
}
