/*
 * Sends two order state changes as GET requests, each keyed by a demand id and the stored user id.
 * orderStatusDeliver and orderStatusComplete differ only in their endpoint. A "200" response calls
 * showOrderStatusDeliver in both cases, so the view cannot tell which action succeeded. Any other
 * code shows errdes as a toast. The loading indicator is shown in onBefore and hidden in both
 * onFailure and onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.OrderStatusDeliverIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusDeliverPresenter extends BasePresenter<OrderStatusDeliverIView> {
    /*传送状态*/
    public void orderStatusDeliver(int id) {
        // Nothing is sent without an attached view, because the user id is read through the view's
        // context.
        if (isViewAttached()) {

            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            // Both ids travel in the query string. For example, id 8 gives ?demandid=8&userid=
            // followed by the stored user id.
            String url = UrlConfig.orderStatusDeliver+"?demandid="+id+"&userid="+data;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // Success carries no body data to the view; only the code is
                                    // checked.
                                    getView().showOrderStatusDeliver();
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error only prints a stack trace, and the view is not
                                // told that the change succeeded.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Hides loading before showing the error, and onComplete hides it
                            // again.
                            getView().hideLoading();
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

    /*完成订单*/
    public void orderStatusComplete(int id) {
        if (isViewAttached()) {

            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            // Same query shape as orderStatusDeliver, but sent to the completion endpoint.
            String url = UrlConfig.orderStatusComplete + "?demandid="+id+"&userid="+data;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // Reuses the same view callback as delivery, so both actions
                                    // end in the same view reaction.
                                    getView().showOrderStatusDeliver();
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().hideLoading();
                            // Error handling matches orderStatusDeliver: loading is hidden, then
                            // the error state is shown.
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
