/*
 * Asks the canSubscribe endpoint whether the user may subscribe to an expert or call them, and
 * routes the answer to the CallPhoneIView. Code "200" calls showSubscribePhone with the expert's
 * id, "203" calls showCallPhone with retvalue, any other code shows errdes as a toast, and a
 * failed request shows a fixed toast message.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.dynamic.CallPhoneIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPhonePresenter extends BasePresenter<CallPhoneIView> {


   /**
    * expertuserid is final because the success callback hands it back to the view. userD is sent
    * as "userid".
    */
   public void canSubPhone(String userD,final String expertuserid) {

        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.canSubscribe)
                .paramKey("userid","expertuserid")
                .paramValue(userD,expertuserid)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing code field throws before either comparison and is only
                            // printed, so the view hears nothing in that case.
                            if (jsonObject.getString("code").equals("200")) {
                                getView().showSubscribePhone(expertuserid);//可以订阅
                            }else if(jsonObject.getString("code").equals("203")){
                                // The retvalue text goes to showCallPhone exactly as returned.
                                getView().showCallPhone(jsonObject.getString("retvalue"));//可以拨打
                            }else {
                                  ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                       // Failures produce a toast rather than a view callback.
                       ToastUtils.show("出错了，请稍后再试～");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
