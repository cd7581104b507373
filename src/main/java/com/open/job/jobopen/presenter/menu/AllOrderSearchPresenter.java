/*
 * Runs one-shot order searches against UrlConfig.allOrder: allOrderSearch filters by title, and
 * ScreenOrder by title plus nine more fields. Both ask for page 1 with pagesize 10000, so each
 * search arrives in a single request and there is no follow-up page call. Each successful reply is
 * parsed into a fresh list handed to showAllOrder; the presenter keeps no list or page between
 * calls. A code other than "200" toasts errdes, and a failed request passes null to showAllOrder
 * and shows the error state.
 */
package com.open.job.jobopen.presenter.menu;

import android.net.Uri;

import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AllOrderIView;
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

public class AllOrderSearchPresenter extends BasePresenter<AllOrderIView> {

    /**
     * Runs with no loading indicator: onBefore and onComplete are empty, so neither showLoading
     * nor hideLoading is called. Uri.encode turns a title such as "a&b c" into a%26b%20c, so an
     * ampersand or a space cannot split the query.
     */
    public void allOrderSearch(String title) {
        if (isViewAttached()) {
            String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // The title is URL-encoded before it goes into the query.
            String url = UrlConfig.allOrder + "?page=1&pagesize=10000&title=" + Uri.encode(title) + "&userid=" + u_id;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // A reply with malformed JSON, or without code, retvalue or records,
                            // throws JSONException. It is only printed, and the view keeps its
                            // previous results.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray array = new JSONArray(retvalue.getString("records"));
                                    // A new list per reply means the view is given only this
                                    // reply's rows.
                                    List<AllOrderBean.RetvalueBean.RecordsBean> slist = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        AllOrderBean.RetvalueBean.RecordsBean recordsBean = new AllOrderBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(result, "userimg"),
                                                JsonParseUtil.getInt(result, "demandid"),
                                                JsonParseUtil.getInt(result, "receiptuserid"),
                                                JsonParseUtil.getInt(result, "minprice"),
                                                JsonParseUtil.getInt(result, "maxprice"),
                                                JsonParseUtil.getStr(result, "title"),
                                                JsonParseUtil.getInt(result, "memberstatus"),
                                                JsonParseUtil.getInt(result, "userid"),
                                                JsonParseUtil.getStr(result, "content"),
                                                JsonParseUtil.getStr(result, "username"),
                                                JsonParseUtil.getInt(result, "status"),
                                                JsonParseUtil.getInt(result, "identity"));
                                        slist.add(recordsBean);
                                    }
                                    getView().showAllOrder(slist);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Unlike AllOrderPresenter, failure calls no stopRefresh; it only clears
                        // the results with null and shows the error state.
                        @Override
                        public void onFailure(String errMsg) {
                            getView().showAllOrder(null);
                            getView().showErr();
                        }

                        // Left empty to match the empty onBefore, so there is no loading state to
                        // end.
                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Filters orders on every given field. Every argument is URL-encoded before it is appended; an
     * empty argument is appended as an empty parameter.
     */
    public void ScreenOrder(String title, String addTime, String addressId, String classoneId,
                            String classtwoId, String minPrice, String maxPrice, String startDay,
                            String endDay, String type) {
        // Parameters appear in the query in the order title, addtime, addressid, classoneid,
        // classtwoid, minprice, maxprice, startday, endday, type and userid. For minPrice "100"
        // and maxPrice "500", that part of the query reads minprice=100&maxprice=500.
        if (isViewAttached()) {
            String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.allOrder + "?page=1&pagesize=10000" +
                    "&title=" + Uri.encode(title) +
                    "&addtime=" + Uri.encode(addTime) +
                    "&addressid=" + Uri.encode(addressId) +
                    "&classoneid=" + Uri.encode(classoneId) +
                    "&classtwoid=" + Uri.encode(classtwoId) +
                    "&minprice=" + Uri.encode(minPrice) +
                    "&maxprice=" + Uri.encode(maxPrice) +
                    "&startday=" + Uri.encode(startDay) +
                    "&endday=" + Uri.encode(endDay) +
                    "&type=" + Uri.encode(type) +
                    "&userid=" + u_id;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        // Unlike allOrderSearch, a filter shows the loading state here and hides
                        // it in onComplete.
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            // Parsing follows allOrderSearch: each record of retvalue.records
                            // becomes a row in a new list given to showAllOrder, and a
                            // JSONException is only printed.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray array = new JSONArray(retvalue.getString("records"));
                                    List<AllOrderBean.RetvalueBean.RecordsBean> slist = new ArrayList<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        AllOrderBean.RetvalueBean.RecordsBean recordsBean = new AllOrderBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(result, "userimg"),
                                                JsonParseUtil.getInt(result, "demandid"),
                                                JsonParseUtil.getInt(result, "receiptuserid"),
                                                JsonParseUtil.getInt(result, "minprice"),
                                                JsonParseUtil.getInt(result, "maxprice"),
                                                JsonParseUtil.getStr(result, "title"),
                                                JsonParseUtil.getInt(result, "memberstatus"),
                                                JsonParseUtil.getInt(result, "userid"),
                                                JsonParseUtil.getStr(result, "content"),
                                                JsonParseUtil.getStr(result, "username"),
                                                JsonParseUtil.getInt(result, "status"),
                                                JsonParseUtil.getInt(result, "identity"));
                                        slist.add(recordsBean);
                                    }
                                    getView().showAllOrder(slist);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failure clears the view's results with null and shows the error state;
                        // it does not call hideLoading itself.
                        @Override
                        public void onFailure(String errMsg) {
                            getView().showAllOrder(null);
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
