/*
 * Fetches the two membership tiers and hands each list to a MemberListIView. getMemberVipList and
 * getMemberSVipList build the same POST to the member-list endpoint. They differ only in the
 * viptype sent ("1" or "2"), the bean type built and the view method that receives the result.
 * Both derive an identity parameter from the stored user_identity and parse the retvalue array
 * into beans. Server errors go to a toast and request failures to showErr. The two methods share
 * no fields, so they can be called in either order.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MemberSVIPBean;
import com.open.job.jobopen.bean.menu.MemberVIPBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MemberListIView;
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

public class MemberListPresenter extends BasePresenter<MemberListIView> {
    /**
     * Requests the viptype "1" plans and passes them to showMemberVIPList.
     */
    public void getMemberVipList(){
        if (isViewAttached()) {
            String user_identity = SpUtil.getInstance(getView().getContext()).getString("user_identity", "");
            String identity;
            // Only a stored user_identity of exactly "0" maps to identity "2"; every other value,
            // including the empty default when nothing is stored, sends "1". For example "1" gives
            // "1", "" gives "1", and "0" gives "2".
            if (user_identity.equals("0")){
                identity="2";
            }else{
                identity="1";
            }
            String url = UrlConfig.getMemberList;
            // Keys and values are matched by position here, so viptype pairs with "1" and identity
            // with the computed value; reordering one side without the other swaps the parameters.
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("viptype","identity").paramValue("1",identity)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    List<MemberVIPBean.RetvalueBean> retvalueBeanList = new ArrayList<>();
                                    // retvalue is expected to be a JSON array; an object or
                                    // missing key throws JSONException and nothing reaches the
                                    // view. An empty array yields an empty list, which is still
                                    // passed to the view.
                                    JSONArray array = new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is re-parsed from its string form, so every
                                        // entry must itself be a JSON object.
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        // The ten constructor arguments are positional: id, name,
                                        // price (the only double), equity, addtime, then the
                                        // integers rank, flag, day, type and viptype.
                                        MemberVIPBean.RetvalueBean retvalueBean = new MemberVIPBean.RetvalueBean(
                                                JsonParseUtil.getInt(result, "id"),
                                                JsonParseUtil.getStr(result,"name"),
                                                JsonParseUtil.getDouble(result,"price"),
                                                JsonParseUtil.getStr(result,"equity"),
                                                JsonParseUtil.getStr(result,"addtime"),
                                                JsonParseUtil.getInt(result,"rank"),
                                                JsonParseUtil.getInt(result,"flag"),
                                                JsonParseUtil.getInt(result,"day"),
                                                JsonParseUtil.getInt(result,"type"),
                                                JsonParseUtil.getInt(result,"viptype")
                                        );
                                        retvalueBeanList.add(retvalueBean);
                                    }
                                    // The list is delivered once, after every element has parsed;
                                    // a single bad element discards the whole response.
                                    getView().showMemberVIPList(retvalueBeanList);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // Parse failures only print a trace; no toast or showErr is issued
                                // for them.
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

    /**
     * Same request as getMemberVipList but with viptype "2"; results are built as MemberSVIPBean
     * entries and go to showMemberSVIPList. A change to the identity rule or the field list has to
     * be made in both methods.
     */
    public void getMemberSVipList(){
        if (isViewAttached()) {
            String user_identity = SpUtil.getInstance(getView().getContext()).getString("user_identity", "");
            String identity;
            if (user_identity.equals("0")){
                identity="2";
            }else{
                identity="1";
            }
            String url = UrlConfig.getMemberList;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("viptype","identity").paramValue("2",identity)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    List<MemberSVIPBean.RetvalueBean> retvalueBeanList = new ArrayList<>();
                                    JSONArray array = new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        // Field order and types match the VIP bean: id, name,
                                        // price, equity, addtime, rank, flag, day, type, viptype.
                                        MemberSVIPBean.RetvalueBean retvalueBean = new MemberSVIPBean.RetvalueBean(
                                                JsonParseUtil.getInt(result, "id"),
                                                JsonParseUtil.getStr(result,"name"),
                                                JsonParseUtil.getDouble(result,"price"),
                                                JsonParseUtil.getStr(result,"equity"),
                                                JsonParseUtil.getStr(result,"addtime"),
                                                JsonParseUtil.getInt(result,"rank"),
                                                JsonParseUtil.getInt(result,"flag"),
                                                JsonParseUtil.getInt(result,"day"),
                                                JsonParseUtil.getInt(result,"type"),
                                                JsonParseUtil.getInt(result,"viptype")
                                        );
                                        retvalueBeanList.add(retvalueBean);
                                    }
                                    getView().showMemberSVIPList(retvalueBeanList);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // As in the VIP call, a parse error leaves the view without a
                                // result or an error message.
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
