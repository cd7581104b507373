/*
 * Sends the chosen background image for the current user to the setBg endpoint as a POST and tells
 * the attached view whether the server accepted it. The user id comes from the user_id entry in
 * shared preferences, and the request is sent only when a view is attached.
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

public class UpdateBgPresenter extends BasePresenter<ResultIView> {

    //设置背景图片
    public void updateBG(String bgImg) {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.setBg;
            // Keys and values are listed in the same order, so uid pairs with the stored user id
            // and img pairs with bgImg.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid","img")
                    .paramValue(userId,bgImg)
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only a "200" code calls showResult. Any other code shows errdes
                                // as a toast, and a reply that cannot be parsed is only printed.
                                if (jsonObject.getString("code").equals("200")){
                                    getView().showResult();
                                }else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A request failure shows an error; onComplete then hides the loading
                            // indicator.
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
