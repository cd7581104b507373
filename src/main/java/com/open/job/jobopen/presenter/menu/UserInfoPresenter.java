/*
 * Fetches one user's profile from the getUserInfo endpoint by id and builds an
 * EditUserInfoBean.RetvalueBean from it for the attached view. The reply's retvalue object holds
 * the single-value profile fields plus two arrays, example and label. These arrays are parsed into
 * lists first and then passed to the RetvalueBean constructor together with the fields. Each view
 * call inside the callbacks checks again that the view is still attached, because the reply can
 * arrive after the view has gone.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.UserinfoIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserinfoIView> {

    //获取用户信息
    public void getUserInfo(String userId){
        if (isViewAttached()){
            // The id goes into the query string exactly as given.
            String url = UrlConfig.getUserInfo+"?id="+userId;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only a "200" code builds the bean; otherwise errdes is shown as
                                // a toast and showUserInfo is not called.
                                if (jsonObject.getString("code").equals("200")){
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    // Both the example key and the label key must be present in
                                    // retvalue. A missing one throws JSONException, which is only
                                    // printed, and the view then gets neither a bean nor an error.
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("example"));
                                    List<EditUserInfoBean.RetvalueBean.ExampleBean> list1 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++){
                                        // Each element is parsed as an object on its own; an
                                        // element that is not an object aborts the whole reply.
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                                        EditUserInfoBean.RetvalueBean.ExampleBean exampleBean = new EditUserInfoBean.RetvalueBean.ExampleBean(
                                                JsonParseUtil.getInt(jsonObject2,"id"),
                                                JsonParseUtil.getInt(jsonObject2,"uid"),
                                                JsonParseUtil.getStr(jsonObject2,"title"),
                                                JsonParseUtil.getStr(jsonObject2,"url"),
                                                JsonParseUtil.getInt(jsonObject2,"flag"),
                                                JsonParseUtil.getStr(jsonObject2,"addtime")
                                        );
                                        list1.add(exampleBean);
                                    }
                                    List<EditUserInfoBean.RetvalueBean.LabelBean> list = new ArrayList<>();
                                    JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("label"));
                                    for (int i = 0; i<jsonArray1.length(); i++){
                                        JSONObject jsonObject2 = new JSONObject(jsonArray1.get(i).toString());
                                        EditUserInfoBean.RetvalueBean.LabelBean labelBean = new EditUserInfoBean.RetvalueBean.LabelBean(JsonParseUtil.getStr(jsonObject2,"classname"),
                                                JsonParseUtil.getInt(jsonObject2,"id"));
                                        list.add(labelBean);
                                    }
                                    // This "code" is a field inside retvalue, separate from the
                                    // status code checked above. The last two arguments are the
                                    // label list and then the example list, in that order.
                                    EditUserInfoBean.RetvalueBean retvalueBean = new EditUserInfoBean.RetvalueBean(
                                            JsonParseUtil.getStr(jsonObject1,"type"),
                                            JsonParseUtil.getInt(jsonObject1,"typeid"),
                                            JsonParseUtil.getStr(jsonObject1,"img"),
                                            JsonParseUtil.getStr(jsonObject1,"code"),
                                            JsonParseUtil.getStr(jsonObject1,"address"),
                                            JsonParseUtil.getStr(jsonObject1,"profile"),
                                            JsonParseUtil.getStr(jsonObject1,"quaName"),
                                            JsonParseUtil.getInt(jsonObject1,"team"),
                                            JsonParseUtil.getInt(jsonObject1,"follow"),
                                            JsonParseUtil.getStr(jsonObject1,"jobImg"),
                                            JsonParseUtil.getInt(jsonObject1,"addressid"),
                                            JsonParseUtil.getInt(jsonObject1,"footprint"),
                                            JsonParseUtil.getInt(jsonObject1,"idcard"),
                                            JsonParseUtil.getStr(jsonObject1,"quaImg"),
                                            JsonParseUtil.getStr(jsonObject1,"name"),
                                            JsonParseUtil.getInt(jsonObject1,"member"),
                                            JsonParseUtil.getStr(jsonObject1,"tel"),
                                            JsonParseUtil.getInt(jsonObject1,"id"),
                                            JsonParseUtil.getStr(jsonObject1,"bgp"),
                                            JsonParseUtil.getInt(jsonObject1,"identity"),
                                            JsonParseUtil.getInt(jsonObject1,"integral"),
                                            list, list1);
                                    // The view may have been detached while the reply was on its
                                    // way, so it is checked again before use.
                                    if (isViewAttached()) {
                                        getView().showUserInfo(retvalueBean);
                                    }
                                }else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            if (isViewAttached()) {
                                getView().showErr();
                                // On failure the view gets both an error and a null bean, so
                                // showUserInfo must accept null.
                                getView().showUserInfo(null);
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()) {
                                // Hides the loading indicator only if the view is still attached.
                                getView().hideLoading();
                            }
                        }
                    });
        }
    }
}
