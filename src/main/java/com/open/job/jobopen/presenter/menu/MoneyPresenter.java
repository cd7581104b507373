/*
 * Fetches balance figures for the user whose id is stored under user_id and hands them to a
 * MoneyIView. getMoney posts that id to the money endpoint. When the response code is "200", it
 * builds a single MoneyBean.RetvalueBean from the retvalue object and passes it to showMoney.
 * Other codes show errdes as a toast, and a failed request calls showErr. The loading indicator is
 * driven by the onBefore and onComplete hooks.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MoneyBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MoneyIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyPresenter extends BasePresenter<MoneyIView> {
    public void getMoney() {
        // Skipped entirely when no view is attached, since the stored id and all callbacks are
        // reached through getView().
        if (isViewAttached()) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.getMoney;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("userid").paramValue(user_id)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                    // Constructor order matters: money, freezemoney, gold and
                                    // consume are read as doubles, followed by type as an int.
                                    MoneyBean.RetvalueBean bean = new MoneyBean.RetvalueBean(
                                            JsonParseUtil.getDouble(retvalueObj, "money"),
                                            JsonParseUtil.getDouble(retvalueObj, "freezemoney"),
                                            JsonParseUtil.getDouble(retvalueObj, "gold"),
                                            JsonParseUtil.getDouble(retvalueObj, "consume"),
                                            JsonParseUtil.getInt(retvalueObj, "type"));
                                    getView().showMoney(bean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or one that lacks code, retvalue or
                                // errdes, only prints a trace; showMoney is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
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
