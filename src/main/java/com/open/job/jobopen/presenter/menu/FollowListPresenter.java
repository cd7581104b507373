/*
 * Fetches one of three lists for the stored user (followed users, fans or demands) and hands it to
 * the matching FollowIView method. getFollowList issues a GET with the user id and a type string.
 * On a "200" reply the same type selects how each retvalue entry is parsed and which show method
 * receives the list. Non-200 codes are toasted with errdes, failures call showErr, and completion
 * hides loading.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.FollowIView;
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

public class FollowListPresenter extends BasePresenter<FollowIView> {
    /**
     * type is sent to the server and reused in onSuccess to pick the parser. Values other than
     * "1", "2" and "3" still send the request, but a successful reply then reaches no show method.
     */
    public void getFollowList(String type){
        if (isViewAttached()){
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Neither value is encoded; with no stored id the query carries an empty id, as in
            // ?id=&type=1.
            String url =  UrlConfig.followList+"?id="+userId+"&type="+type;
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
                            // type 1: follows, 2: fans, 3: demands
                            if (type.equals("1")){
                                // retvalue is read as text and reparsed as an array; an empty
                                // array gives an empty list, which is still passed to the view.
                                JSONArray array = new JSONArray(object.getString("retvalue"));
                                List<FollowBean.RetvalueBean> list = new ArrayList<>();
                                for (int i=0; i<array.length() ; i++){
                                    JSONObject object1 = new JSONObject(array.get(i).toString());
                                    // Follow and fan entries carry the same seven fields (fid,
                                    // toid, uid, img, identity, name, status) but are built into
                                    // different bean types for showFollow and showFans.
                                    FollowBean.RetvalueBean item = new FollowBean.RetvalueBean(JsonParseUtil.getInt(object1, "fid"), JsonParseUtil.getInt(object1, "toid"), JsonParseUtil.getInt(object1, "uid"), JsonParseUtil.getStr(object1, "img"), JsonParseUtil.getInt(object1, "identity"), JsonParseUtil.getStr(object1, "name"), JsonParseUtil.getInt(object1, "status"));
                                    list.add(item);
                                }
                                getView().showFollow(list);
                            }else if (type.equals("2")){
                                JSONArray array = new JSONArray(object.getString("retvalue"));
                                List<FansBean.RetvalueBean> list = new ArrayList<>();
                                for (int i=0; i<array.length() ; i++){
                                    JSONObject object1 = new JSONObject(array.get(i).toString());
                                    FansBean.RetvalueBean item = new FansBean.RetvalueBean(JsonParseUtil.getInt(object1, "fid"), JsonParseUtil.getInt(object1, "toid"), JsonParseUtil.getInt(object1, "uid"), JsonParseUtil.getStr(object1, "img"), JsonParseUtil.getInt(object1, "identity"), JsonParseUtil.getStr(object1, "name"), JsonParseUtil.getInt(object1, "status"));
                                    list.add(item);
                                }
                                getView().showFans(list);
                            }else if (type.equals("3")){
                                JSONArray array = new JSONArray(object.getString("retvalue"));
                                List<DemandBean.RetvalueBean> list = new ArrayList<>();
                                for (int i=0; i<array.length() ; i++){
                                    JSONObject object1 = new JSONObject(array.get(i).toString());
                                    // Demand entries have their own shape: prices are read as
                                    // doubles so fractional amounts survive, alongside the demand
                                    // id, title and content.
                                    DemandBean.RetvalueBean item = new DemandBean.RetvalueBean(JsonParseUtil.getStr(object1, "img"), JsonParseUtil.getDouble(object1, "minprice"), JsonParseUtil.getDouble(object1, "maxprice"), JsonParseUtil.getInt(object1, "identity"), JsonParseUtil.getStr(object1, "name"), JsonParseUtil.getInt(object1, "id"), JsonParseUtil.getStr(object1, "title"), JsonParseUtil.getStr(object1, "content"));
                                    list.add(item);
                                }
                                getView().showDemand(list);
                            }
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
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });

        }
    }
}
