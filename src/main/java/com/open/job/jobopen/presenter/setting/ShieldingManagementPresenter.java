/*
 * Manages the user's blocked list. getShieldingList posts the stored user id, turns each retvalue
 * entry into a ShieldingListBean.RetvalueBean holding img, name and id, and hands the list to the
 * view. cancelShielding posts one entry's id and, on "200", returns the row position to the view
 * through cancelResult so it can update that row. Both requests show loading around the call,
 * toast errdes on other codes and send transport errors to showErr.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.bean.menu.ShieldingListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.ShieldingManagementIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShieldingManagementPresenter extends BasePresenter<ShieldingManagementIView> {

    public void getShieldingList() {
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String shieldingList = UrlConfig.shieldingList;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid")
                    .paramValue(userId)
                    .url(shieldingList)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is read as text and parsed again as an array, so it
                                    // must be a JSON array. An empty array gives an empty list,
                                    // which is still passed to the view.
                                    JSONArray retvalue = new JSONArray(jsonObject.getString("retvalue"));
                                    List<ShieldingListBean.RetvalueBean> shieldingListBeen = new ArrayList<>();
                                    for (int i = 0; i < retvalue.length(); i++) {
                                        // Each element is turned into text and parsed again as an
                                        // object. An element that is not an object throws
                                        // JSONException, so the whole list is dropped and none of
                                        // it reaches the view.
                                        JSONObject o = new JSONObject(retvalue.get(i).toString());
                                        // The constructor arguments are in the order img, name,
                                        // id; id is read as an int while the other two are
                                        // strings.
                                        shieldingListBeen.add(new ShieldingListBean.RetvalueBean(JsonParseUtil.getStr(o, "img"),
                                                JsonParseUtil.getStr(o,"name"),JsonParseUtil.getInt(o,"id")));
                                    }
                                    getView().showShieldingList(shieldingListBeen);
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
                            // On transport failure the view receives null rather than an empty
                            // list, after showErr, so showShieldingList must accept null.
                            getView().showShieldingList(null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * shieldingId identifies the entry on the server, while position is only the caller's row
     * index. It is captured as final so the success callback can return it unchanged.
     */
    public void cancelShielding (String shieldingId,final int position) {
        if (isViewAttached()) {
            String cancelShielding = UrlConfig.cancelShielding;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id")
                    .paramValue(shieldingId)
                    .url(cancelShielding)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The row is reported as cancelled only on "200"; on other codes,
                                // or on unparsable JSON, the view's list is left as it was.
                                if (jsonObject.getString("code").equals("200")) {
                                    getView().cancelResult(position);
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
                            getView().hideLoading();
                        }
                    });
        }
    }
}
