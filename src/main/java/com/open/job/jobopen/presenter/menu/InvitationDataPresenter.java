/*
 * Fetches the user's invitation summary with a POST carrying the uid and shows it through an
 * InvitationDataIView. A "200" reply's retvalue object becomes one InvitationDataBean.RetvalueBean
 * of three integer and two decimal values; other codes show the server's errdes as a toast.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.InvitationDataBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.InvitationDataIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationDataPresenter extends BasePresenter<InvitationDataIView> {
    /**
     * Makes a single request with no paging or stored state, so each call fetches the summary
     * again.
     */
    public void getInviationData() {
        if (isViewAttached()){
            // The empty default is posted as uid when no user id is stored.
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.invitationData;
            // The uid travels as a POST parameter, named in paramKey and filled by paramValue in
            // the same position, not in the URL.
            DataModel.request("com.open.job.jobopen.model.base.PostModel").paramKey("uid").paramValue(uid).url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    InvitationDataBean.RetvalueBean invitationDataBean;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                            // integral, member and user are read as ints and profit and bonus as
                            // doubles, passed by position to the bean constructor.
                            invitationDataBean = new InvitationDataBean.RetvalueBean(
                                    JsonParseUtil.getInt(object,"integral"), JsonParseUtil.getInt(object,"member"), JsonParseUtil.getInt(object,"user"),
                                    JsonParseUtil.getDouble(object,"profit"), JsonParseUtil.getDouble(object,"bonus")
                            );
                            getView().showInvitationData(invitationDataBean);
                        }else {
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed; showInvitationData is not called.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // Only the error state is shown here; unlike the footprint presenters there is
                    // no refresh to stop.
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
