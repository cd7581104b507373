/*
 * Fetches invitation records of a given type with a POST of uid and type and passes them to an
 * InvitationRecordIView. On code "200" the retvalue array is turned into a list of
 * InvitationRecordBean.RetvalueBean, five strings each, and shown as a whole; other codes show
 * errdes as a toast. No list is kept between calls.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.InvitationRecordIView;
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

public class InvitationRecordPresenter extends BasePresenter<InvitationRecordIView> {
    /**
     * type is posted as given, next to the stored user id, which falls back to an empty string.
     */
    public void getInvitationRecord(String type) {
        if (isViewAttached()){
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.selinvitationrecord;
            // The two keys and two values are matched by position, so uid pairs with the stored id
            // and type with the argument.
            DataModel.request("com.open.job.jobopen.model.base.PostModel").paramKey("uid", "type").paramValue(uid, type).url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    JSONArray jsonArray;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        List<InvitationRecordBean.RetvalueBean> list;
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            list = new ArrayList<>();
                            // Here retvalue is the array itself, not an object holding records, so
                            // it is parsed straight into a JSONArray.
                            jsonArray=new JSONArray(jsonObject.getString("retvalue"));
                            for (int i=0;i<jsonArray.length();i++) {
                                // Each element is parsed again from its text and its img, addtime,
                                // name, tel and content values read as strings.
                                JSONObject object1=new JSONObject(jsonArray.get(i).toString());
                                InvitationRecordBean.RetvalueBean invitationRecordBean = new InvitationRecordBean.RetvalueBean(
                                        JsonParseUtil.getStr(object1,"img"), JsonParseUtil.getStr(object1,"addtime"),
                                        JsonParseUtil.getStr(object1,"name"), JsonParseUtil.getStr(object1,"tel"),
                                        JsonParseUtil.getStr(object1,"content")
                                );
                                list.add(invitationRecordBean);
                            }
                            // A "200" reply with an empty array still shows a non-null empty list,
                            // while a failed request below shows null.
                            getView().showInvitationRecord(list);
                        }else {
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are printed only, and the view gets no list.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    getView().showErr();
                    // The view receives null after showing its error, so showInvitationRecord must
                    // accept null.
                    getView().showInvitationRecord(null);
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });
        }
    }

}
