/*
 * Asks a GET endpoint for the user's membership details and shows them through an IsMemberIView. A
 * "200" reply's retvalue object becomes one IsMemberBean.RetvalueBean; other codes show errdes as
 * a toast, and a failed request shows the view's error state.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.IsMemberBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.IsMemberIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IsMemberPresenter extends BasePresenter<IsMemberIView> {
    /**
     * Takes no arguments; the user comes from stored preferences, and each call starts a new
     * request.
     */
    public void getIsMember() {
        if (isViewAttached()){
            final String userid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            // This endpoint takes the id under the query name userid, not uid; e.g. id "12" gives
            // isMember + "?userid=12", and an empty id gives "?userid=".
            String url = UrlConfig.isMember+"?userid="+userid;
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    JSONObject jsonObject = null;
                    IsMemberBean.RetvalueBean isMemberBean;
                    try {
                        jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                            // member_status is the only value read as an int; member_end,
                            // member_star, equity and membername are read as strings.
                            isMemberBean = new IsMemberBean.RetvalueBean(
                                    JsonParseUtil.getStr(object,"member_end"), JsonParseUtil.getInt(object,"member_status"),
                                    JsonParseUtil.getStr(object,"member_star"), JsonParseUtil.getStr(object,"equity"),
                                    JsonParseUtil.getStr(object,"membername")
                            );
                            getView().showIsMember(isMemberBean);
                        }else {
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is printed and the view is not updated.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    getView().showErr();
                }

                @Override
                public void onComplete() {
                    // Clears the indicator set by showLoading in onBefore.
                    getView().hideLoading();
                }
            });
        }
    }

}
