/*
 * Loads one demand's full detail for a DetailIView. getDetail posts the demand id with the stored
 * user id. On a "200" reply it parses retvalue into a RetvalueBean holding 26 scalar fields plus
 * the list of followers, then hands it to showDetail if a view is still attached. Non-200 codes
 * are toasted with errdes. A request failure calls showDetail with null before showErr, so the
 * view's showDetail receives null in that case.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.DetailIView;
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

public class DetailPresenter extends BasePresenter<DetailIView> {
    public void getDetail(int demandid){
        if (isViewAttached()){
            // The id is read from shared preferences through the view's context, which is why the
            // attached check has to come first.
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.getDetail;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").paramKey("demandid","userid")
                    .paramValue(String.valueOf(demandid),userId)
                    .url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")){
                            JSONObject object2 = new JSONObject(object.getString("retvalue"));
                            // The follower list is built before the detail bean because the bean's
                            // constructor takes it as its last argument.
                            List<DetailBean.RetvalueBean.FollowBean> followBeans = new ArrayList<>();
                            // follow is read as text and reparsed, so it can arrive either as an
                            // array or as a string holding one. An empty array yields an empty
                            // list, while a missing key throws and drops the whole detail.
                            JSONArray array = new JSONArray(object2.getString("follow"));
                            for (int i=0; i<array.length(); i++){
                                // Each element is turned to text and parsed as an object, keeping
                                // server order: two entries give a two-item list, each with uid,
                                // img and name.
                                JSONObject object1 = new JSONObject(array.get(i).toString());
                                DetailBean.RetvalueBean.FollowBean followBean = new DetailBean.RetvalueBean.FollowBean(JsonParseUtil.getInt(object1, "uid"), JsonParseUtil.getStr(object1, "img"), JsonParseUtil.getStr(object1, "name"));
                                followBeans.add(followBean);
                            }
                            // Arguments follow the constructor's parameter order, not the JSON
                            // order. maxprice and minprice are read as doubles so fractions
                            // survive, while ultimatelyprice is read with getInt.
                            DetailBean.RetvalueBean retvalueBean = new DetailBean.RetvalueBean(JsonParseUtil.getInt(object2, "followstatus"), JsonParseUtil.getStr(object2, "userimg"), JsonParseUtil.getDouble(object2, "maxprice"), JsonParseUtil.getStr(object2, "ordertakingtime"), JsonParseUtil.getInt(object2, "startday"), JsonParseUtil.getStr(object2, "certificate"), JsonParseUtil.getStr(object2, "enterpriseevaluation"), JsonParseUtil.getStr(object2, "title"), JsonParseUtil.getStr(object2, "content"), JsonParseUtil.getInt(object2, "sts"), JsonParseUtil.getDouble(object2, "minprice"), JsonParseUtil.getStr(object2, "ordercode"), JsonParseUtil.getStr(object2, "receiptuserimg"), JsonParseUtil.getInt(object2, "endday"), JsonParseUtil.getInt(object2, "ultimatelyprice"), JsonParseUtil.getStr(object2, "personalevaluation"), JsonParseUtil.getStr(object2, "beizhu"), JsonParseUtil.getStr(object2, "receiptusername"), JsonParseUtil.getInt(object2, "ultimatelyday"), JsonParseUtil.getStr(object2, "username"), JsonParseUtil.getInt(object2, "status"), JsonParseUtil.getInt(object2, "memberstatus"), JsonParseUtil.getInt(object2, "personalstarclass"), JsonParseUtil.getInt(object2, "enterprisestarclass"), JsonParseUtil.getInt(object2, "userid"), JsonParseUtil.getInt(object2, "identity"),followBeans);
                            if (isViewAttached()) {
                                getView().showDetail(retvalueBean);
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
                    if (isViewAttached()) {
                        getView().showDetail(null);
                        getView().showErr();
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });

        }
    }
}
