/*
 * Fetches the current user's team members with a POST and passes them to a MyTeamIView as a list
 * of RetvalueBean items. The stored user id is sent as the only parameter, uid. A "200" response
 * carries an array, and each of its elements becomes one bean; any other code shows errdes as a
 * toast. The loading indicator is shown in onBefore and hidden in onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MyTeamBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MyTeamIView;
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

/*我的团队*/
public class MyTeamPresenter extends BasePresenter<MyTeamIView> {
    public void getMyTeamList(){
        // Nothing is sent without an attached view, because the user id is read through the view's
        // context.
        if (isViewAttached()){
            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            String url = UrlConfig.myTeamList;
            // The PostModel class name selects a POST request, and the single key uid is paired
            // with the stored user id.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("uid")
                    .paramValue(data)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try{
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")){
                                    List<MyTeamBean.RetvalueBean> myTeamList = new ArrayList<>();
                                    // Here retvalue is read as a JSON array, not as an object
                                    // holding records as in the order list.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));

                                    for (int i=0; i<jsonArray.length(); i++){
                                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                        // Each bean takes img, name, paytime and id in that
                                        // positional order.
                                        MyTeamBean.RetvalueBean retvalueBean = new MyTeamBean.RetvalueBean(JsonParseUtil.getStr(jsonObject1, "img"),
                                                JsonParseUtil.getStr(jsonObject1, "name"),
                                                JsonParseUtil.getStr(jsonObject1, "paytime"),
                                                JsonParseUtil.getInt(jsonObject1, "id"));
                                        myTeamList.add(retvalueBean);
                                    }
                                    // The view receives the list even when the array is empty, so
                                    // an empty team arrives as an empty list, not null.
                                    getView().showMyTeamList(myTeamList);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e){
                                // A parse error only prints a stack trace, and the view gets no
                                // list.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                            // On failure the error state is shown first, and then null is passed
                            // so the view can tell that no list arrived.
                            getView().showMyTeamList(null);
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
