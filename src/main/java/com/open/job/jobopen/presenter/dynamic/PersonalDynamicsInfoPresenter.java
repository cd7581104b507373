/*
 * Loads a user's profile header and their list of dynamic entries in one POST request and hands
 * the parsed result to a PersonalDynamicsIView. The request carries the profile's user id as "id"
 * and the logged-in user id from SpUtil as "uid". On a "200" reply the "retvalue" object becomes a
 * PersonalDynamicsBean.RetvalueBean whose last argument is the list built from its "example"
 * array. Other codes toast "errdes". On network failure the view gets showErr and then null, so
 * showPersonalDynamics must accept null.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.dynamic.PersonalDynamicsIView;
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

public class PersonalDynamicsInfoPresenter extends BasePresenter<PersonalDynamicsIView> {

    /**
     * 获取个人动态信息
     *
     * @param id 用户id
     */
    public void getPersonalDynamics(String id) {
        // When no view is attached no request is made and no callback fires.
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            String s = UrlConfig.getPersonalDynamicsInfo;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id","uid")
                    .paramValue(String.valueOf(id), uid)
                    .url(s)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {

                                    // retvalue is read with getString and parsed again, which
                                    // works whether the server sends a nested object or a JSON
                                    // string. A missing key throws JSONException and aborts the
                                    // whole parse with no view call.
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    List<PersonalDynamicsBean.RetvalueBean.ExampleBean> list = new ArrayList<>();
                                    // Each element of "example" becomes one ExampleBean in array
                                    // order, so two entries give a list of size two with entry 0
                                    // first. An empty array yields an empty list, not null.
                                    JSONArray example = new JSONArray(retvalue.getString("example"));
                                    for (int i=0;i<example.length();i++) {
                                        JSONObject exampleObj = new JSONObject(example.get(i).toString());
                                        // Fields are read through JsonParseUtil rather than getInt
                                        // or getString, so the handling of absent fields is set by
                                        // that helper; the arguments must stay in the
                                        // constructor's order.
                                        PersonalDynamicsBean.RetvalueBean.ExampleBean exampleBean = new PersonalDynamicsBean.RetvalueBean.ExampleBean(
                                                JsonParseUtil.getInt(exampleObj,"id"),
                                                JsonParseUtil.getInt(exampleObj,"uid"),
                                                JsonParseUtil.getStr(exampleObj,"title"),
                                                JsonParseUtil.getStr(exampleObj,"url"),
                                                JsonParseUtil.getInt(exampleObj,"flag"),
                                                JsonParseUtil.getStr(exampleObj,"addtime")
                                        );
                                        list.add(exampleBean);
                                    }

                                    // Profile fields come from retvalue itself, so "code" here is
                                    // a retvalue field, not the response status checked above.
                                    PersonalDynamicsBean.RetvalueBean bean = new PersonalDynamicsBean.RetvalueBean(
                                            JsonParseUtil.getInt(retvalue,"isfollow"),
                                            JsonParseUtil.getStr(retvalue,"img"),
                                            JsonParseUtil.getStr(retvalue,"code"),
                                            JsonParseUtil.getStr(retvalue,"address"),
                                            JsonParseUtil.getStr(retvalue,"profile"),
                                            JsonParseUtil.getStr(retvalue,"name"),
                                            JsonParseUtil.getInt(retvalue,"id"),
                                            JsonParseUtil.getInt(retvalue,"follow"),
                                            JsonParseUtil.getInt(retvalue,"praise"),
                                            JsonParseUtil.getInt(retvalue,"order"),
                                            JsonParseUtil.getStr(retvalue,"bgp"),
                                            list
                                    );

                                    getView().showPersonalDynamics(bean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            // The view receives null right after the error and must handle it.
                            getView().showPersonalDynamics(null);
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
