/*
 * Handles two account requests for a SettingIView, each a POST carrying the stored user id: sigout
 * and checkPayPhone. sigout reads the reply as raw JSON and shows a success toast on "200", or the
 * server's errdes otherwise. checkPayPhone instead maps the reply onto a CodeBean and branches
 * three ways on its code. Both show loading in onBefore, hide it in onComplete and call showErr on
 * network failure.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.bean.CodeBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.SettingIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SigoutPresenter extends BasePresenter<SettingIView> {

    /**
     * 退出登录
     */
    public void sigout() {
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            String url = UrlConfig.signout;
            // The sign-out request sends only the user id under "uid", and on success the view
            // just gets a toast through showToast.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid")
                    .paramValue(uid)
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().showToast("退出登录成功！");
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed, so no toast of either kind
                                // appears.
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


    /**
     * 判断是否可开通
     */
    public void checkPayPhone() {

        if (isViewAttached()) {

            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");

            String url = UrlConfig.checkPayPhone;
            // This endpoint takes the user id under the key "userid", not "uid" as in sigout.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("userid")
                    .paramValue(uid)
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {

                            // fastBean replaces the JSONObject parsing used elsewhere, so there is
                            // no JSONException path here; the checks below send a null result to
                            // showErr.
                            CodeBean result = JsonParseUtil.fastBean(data, CodeBean.class);

                            // Codes are matched as strings: "200" calls jumpPayPhone, "400" shows
                            // a not-eligible toast, and anything else, including a null result,
                            // reaches showErr.
                            if (result != null && result.getCode().equals("200")){//可开通
                                getView().jumpPayPhone();
                            }else if (result != null && result.getCode().equals("400")){//不可开通
                                getView().showToast("未达到条件,暂不可开通");
                            }else {
                                getView().showErr();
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
