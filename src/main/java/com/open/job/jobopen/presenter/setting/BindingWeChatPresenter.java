/*
 * Links a WeChat openid to the stored user. The method posts id and openid and, when the server
 * answers "200", hands the same openId and type back to the view through showBinDingResult. Unlike
 * the other setting presenters here, it shows no loading indicator: onBefore and onComplete are
 * empty.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.BindingWeChatIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingWeChatPresenter extends BasePresenter<BindingWeChatIView> {

    /**
     * The type argument is never sent to the server; it is only echoed back to the view on success
     * so the caller can tell which binding finished.
     */
    public void bindingWeChat(String openId, int type) {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.bindingWeChat;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("id", "openid")
                    .paramValue(userId, openId)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Any non-"200" code toasts errdes; unparsable JSON, or a reply
                                // missing these keys, ends in the catch with no view feedback.
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().showBinDingResult(openId, type);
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

                        }
                    });
        }
    }
}
