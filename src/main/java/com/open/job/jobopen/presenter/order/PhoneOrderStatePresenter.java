/*
 * Sends two phone order actions to the server. setState posts an order id and a type to the
 * payphoneorder endpoint, and setCancel posts an order id and the stored user id to the
 * phoneCancel endpoint. Both skip the request without an attached view, show and hide loading
 * around it, toast errdes on a non-200 code and only log parse errors. Nothing is kept between
 * calls.
 */
package com.open.job.jobopen.presenter.order;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.order.PhoneorderStateIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.PostModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneOrderStatePresenter extends BasePresenter<PhoneorderStateIView> {

    /**
     * type is final so the success callback can pass the very value that was sent back to
     * showState. The reply itself is only checked for its code.
     */
    public void setState(String orderid, final String type) {
        if (isViewAttached() == true) {
            String set = UrlConfig.payphoneorder;
            DataModel.request(PostModel.class.getName())
                    .paramKey("orderid", "type")
                    .paramValue(orderid, type)
                    .url(set)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onFailure(String exception) {
                            // A failure only shows an error: showState is not called and nothing
                            // about the request is passed on.
                            getView().showErr();
                        }

                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject json = new JSONObject(jsonObject);
                                String code = json.getString("code");
                                if (code.equals("200")) {
                                    getView().showState(type);
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }

    /**
     * The user id is read from SpUtil at call time and sent along with orderid. showCancel takes
     * no arguments, so the view learns only that the cancel succeeded.
     */
    public void setCancel(String orderid) {
        if (isViewAttached() == true) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String cancel = UrlConfig.phoneCancel;
            DataModel.request(PostModel.class.getName())
                    .paramKey("orderid", "userid")
                    .paramValue(orderid, user_id)
                    .url(cancel)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onFailure(String exception) {
                            getView().showErr();
                        }

                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject json = new JSONObject(jsonObject);
                                String code = json.getString("code");
                                // Only the exact string "200" leads to showCancel. A missing code
                                // throws into the catch, which logs the error without telling the
                                // view.
                                if (code.equals("200")) {
                                    getView().showCancel();
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }
}
