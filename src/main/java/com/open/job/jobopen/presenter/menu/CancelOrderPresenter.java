/*
 * Cancels an order for a demand by issuing a GET whose query carries the demand id and the stored
 * user id, then tells a ResultIView whether it worked. A "200" code calls showResult, other codes
 * toast the server's errdes text, and a transport failure shows the error and hides the loading
 * indicator.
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

public class CancelOrderPresenter extends BasePresenter<ResultIView> {
    public void cancelOrder(int demandid){
        if (isViewAttached()){
            String userid = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Both ids go straight into the query string without encoding, so demandid 7 and user
            // "15" give ?demandid=7&userid=15.
            String url = UrlConfig.cancelOrder+"?demandid="+demandid+"&userid="+userid;
            // The GET model is chosen by its class name written as a string, so renaming or moving
            // that class is not caught at compile time.
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")){
                            getView().showResult();
                        }else {
                            ToastUtils.show(object.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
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
