/*
 * Loads membership details for the user whose id is stored under user_id and hands them to a
 * MemberInfoIView. getMemberInfo posts that id to the member-info endpoint. On a response whose
 * code is "200", it turns the retvalue object into one MemberInfoBean.RetvalueBean and passes it
 * to showMemberInfo. Other codes show the server's errdes text as a toast, and a failed request
 * calls showErr. The loading indicator is toggled through the onBefore and onComplete hooks.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MemberInfoBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MemberInfoIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoPresenter extends BasePresenter<MemberInfoIView> {

    public void getMemberInfo() {
        // Nothing is requested when no view is attached, because the id lookup and every callback
        // go through getView().
        if (isViewAttached()) {
            // A missing stored id falls back to an empty string, which is still sent as the userid
            // value.
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.getMemberInfo;
            // The request model is chosen by its fully qualified class name; PostModel sends
            // userid paired with the stored id.
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("userid").paramValue(user_id)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    // Arguments are positional and must follow the bean
                                    // constructor's order: member_end, userimg, member_status (the
                                    // only int), member_star, username.
                                    MemberInfoBean.RetvalueBean retvalueBean = new MemberInfoBean.RetvalueBean(
                                            JsonParseUtil.getStr(retvalue,"member_end"),
                                            JsonParseUtil.getStr(retvalue,"userimg"),
                                            JsonParseUtil.getInt(retvalue,"member_status"),
                                            JsonParseUtil.getStr(retvalue,"member_star"),
                                            JsonParseUtil.getStr(retvalue,"username"));
                                    getView().showMemberInfo(retvalueBean);

                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A malformed body or a missing code, retvalue or errdes key ends
                                // here: the trace is printed and the view gets neither data nor an
                                // error message.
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
