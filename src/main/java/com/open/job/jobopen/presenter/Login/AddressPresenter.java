/*
 * Loads the province list and the city list for a given parent id from the server, turning each
 * JSON reply into a list of AddressBean.RetvalueBean for the AddressIView. Both methods follow the
 * same path: a GET request is issued through DataModel, loading is shown before it and hidden on
 * completion, and the callback parses the body. A reply with code "200" becomes a list passed to
 * the view. Any other code shows the server's "errdes" text as a toast. A transport failure hands
 * null to the view, so the view must accept a null list.
 */
package com.open.job.jobopen.presenter.Login;

import com.open.job.jobopen.bean.login.AddressBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.AddressIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.GetModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索地址
 */
public class AddressPresenter extends BasePresenter<AddressIView> {


    /**
     * 获取省
     */
    public void getProvince() {
        // The province endpoint takes no parameters, so the URL is used exactly as configured.
        String url = UrlConfig.getProvince;
        // The request model is chosen by its class name, and the anonymous callback receives the
        // raw response body as a String.
        DataModel.request(GetModel.class.getCanonicalName())
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        // The loading indicator shown here is cleared in onComplete.
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only the exact string "200" counts as success; any other code falls
                            // through to the toast branch.
                            if (jsonObject.getString("code").equals("200")) {
                                List<AddressBean.RetvalueBean> retvalueBeans = new ArrayList<>();
                                // The text of "retvalue" is parsed as an array. An empty array
                                // still reaches the view as an empty, non-null list.
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is turned back into text and parsed as its own
                                    // JSONObject before its fields are read.
                                    JSONObject js = new JSONObject(jsonArray.get(i).toString());

                                    int id = JsonParseUtil.getInt(js,"id"),
                                    pid = JsonParseUtil.getInt(js,"pid"),
                                    type = JsonParseUtil.getInt(js,"type");
                                    String cityname = JsonParseUtil.getStr(js, "cityname");
                                    // Arguments are positional in the order id, pid, cityname,
                                    // type, so reordering the locals above does not change what is
                                    // stored.
                                    retvalueBeans.add(new AddressBean.RetvalueBean(
                                            id,
                                            pid,
                                            cityname,
                                            type)
                                    );
                                }
                                getView().showProvince(retvalueBeans);
                            } else {
                                // On a non-success code the view receives no list, and whatever it
                                // showed before stays on screen.
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed body only prints a stack trace. The view then gets
                            // neither a list nor null.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // Null tells the view that the request itself failed, as opposed to
                        // returning an empty list.
                        getView().showProvince(null);
                    }


                });


    }

    /**
     * 获取市
     */
    public void getCity(int id, String s) {
        // The parent id is appended directly to the configured prefix; for example, id 12 gives
        // UrlConfig.getCity followed by "12".
        String url = UrlConfig.getCity + id;
        DataModel.request(GetModel.class.getCanonicalName())
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                List<AddressBean.RetvalueBean> retvalueBeans = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = new JSONObject(jsonArray.get(i).toString());

                                    // Inside this callback these locals shadow the method
                                    // parameter id, so from here on id means each city's own id,
                                    // not the requested parent id.
                                    int id = JsonParseUtil.getInt(js,"id"),
                                            pid = JsonParseUtil.getInt(js,"pid"),
                                            type = JsonParseUtil.getInt(js,"type");
                                    String cityname = JsonParseUtil.getStr(js, "cityname");
                                    retvalueBeans.add(new AddressBean.RetvalueBean(
                                            id,
                                            pid,
                                            cityname,
                                            type)
                                    );
                                }
                                // The string s is not used by this presenter and is handed back to
                                // the view unchanged alongside the parsed cities.
                                getView().showCity(retvalueBeans, s);
                            } else {
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        getView().showProvince(null);
                    }


                });


    }
}
