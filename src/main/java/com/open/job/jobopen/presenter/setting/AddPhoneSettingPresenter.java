/*
 * Drives the screen for adding a paid phone plan. phonePayList fetches the available plans and
 * passes a non-empty list to the view's dialog. addPay posts the chosen plan for a user and, on
 * success, tells the view to return to its list. Each request starts only while a view is
 * attached; it shows loading in onBefore, hides it in onComplete, and reports transport failures
 * through showErr.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.bean.CodeBean;
import com.open.job.jobopen.bean.PhonePayMealBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.AddPhoneSettingIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;

public class AddPhoneSettingPresenter extends BasePresenter<AddPhoneSettingIView> {

    /**
     * Fetches the plan list with the GET model and no parameters, then opens the selection dialog
     * with whatever the server returns.
     */
    public void phonePayList() {
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(UrlConfig.phonePayList)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            PhonePayMealBean payMealBean = JsonParseUtil.fastBean(response, PhonePayMealBean.class);
                            // A null bean means the response could not be turned into a
                            // PhonePayMealBean, so it is treated like a network error rather than
                            // shown as a toast.
                            if (payMealBean == null) {
                                getView().showErr();
                                return;
                            }
                            // The dialog opens only for code "200" with at least one entry; a
                            // "200" with an empty or missing list falls through to the toast with
                            // errdes.
                            if ("200".equals(payMealBean.getCode()) && payMealBean.getRetvalue() != null
                                    && payMealBean.getRetvalue().size() > 0) {
                                getView().showIndustryDialog(payMealBean.getRetvalue());
                            } else {
                                getView().showToast(payMealBean.getErrdes());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * Posts userid, payphoneid and price, in that order, to the add endpoint; the three values are
     * passed through as given.
     */
    public void addPay(String userID,String phoneId,String price) {
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.addPhonePay)
                    .paramKey("userid","payphoneid","price")
                    .paramValue(userID,phoneId,price)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            CodeBean codeBean = JsonParseUtil.fastBean(response, CodeBean.class);
                            if (codeBean != null) {
                                // Only "200" and "300" are handled: "200" sends the view back to
                                // the list and "300" shows the server's errdes; any other code
                                // produces no feedback.
                                if (codeBean.getCode().equals("200")) {
                                    getView().returnList();
                                } else if (codeBean.getCode().equals("300")) {
                                    getView().showToast(codeBean.getErrdes());
                                }
                            } else {
                                // Reached only when the response cannot be parsed into a CodeBean;
                                // a fixed message is shown instead of a server text.
                                getView().showToast("添加失败，请稍后再试！");
                            }
                        }

                        @Override
                        public void onFailure(String error) {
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
