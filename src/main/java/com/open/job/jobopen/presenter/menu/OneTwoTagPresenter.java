/*
 * Fetches tags through a GET filtered by pid and type, and routes the parsed list to one of two
 * view methods according to the type that was requested. Each element of the retvalue array
 * becomes a RetvalueBean built from seven fields. A non-"200" code shows errdes as a toast, and a
 * failure shows the view's error state. Loading is shown in onBefore and hidden in onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.OneTwoTagIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneTwoTagPresenter extends BasePresenter<OneTwoTagIView> {
    public void getTag(int pid, int type) {
        if (isViewAttached()) {
            // No user id is sent; only the two arguments go into the query. For example, getTag(5,
            // 2) requests ?pid=5&type=2.
            String url = UrlConfig.getOntTwoTag + "?pid=" + pid + "&type=" + type;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // The retvalue field is read as an array; each element becomes
                                    // one bean.
                                    JSONArray retvalue = new JSONArray(jsonObject.getString("retvalue"));
                                    List<OneTwoTagBena.RetvalueBean> listRetvalue = new ArrayList<>();
                                    for (int i = 0; i < retvalue.length(); i++) {
                                        JSONObject obj = new JSONObject(retvalue.get(i).toString());
                                        // Arguments are passed by position as id, classname, type,
                                        // pid, rank, addtime and flag, so this order must match
                                        // the bean constructor.
                                        OneTwoTagBena.RetvalueBean retvalueBean = new OneTwoTagBena.RetvalueBean(JsonParseUtil.getInt(obj, "id"),
                                                JsonParseUtil.getStr(obj, "classname"),
                                                JsonParseUtil.getInt(obj, "type"),
                                                JsonParseUtil.getInt(obj, "pid"),
                                                JsonParseUtil.getInt(obj, "rank"),
                                                JsonParseUtil.getStr(obj, "addtime"),
                                                JsonParseUtil.getInt(obj, "flag"));
                                        listRetvalue.add(retvalueBean);
                                    }
                                    // The type chosen by the caller decides where the list goes: 1
                                    // goes to showOneTag and 2 goes to showTwoTag. With any other
                                    // type the list is parsed but never delivered. In the example
                                    // above, the result of getTag(5, 2) reaches showTwoTag.
                                    if (type == 1) {
                                        getView().showOneTag(listRetvalue);
                                    } else if (type == 2) {
                                        getView().showTwoTag(listRetvalue);
                                    }
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A parse error only prints a stack trace, and neither tag method
                                // is called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure only shows the error state and passes no list to either tag
                            // method.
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
