/*
 * Loads a user's orders page by page from the order endpoint and hands the parsed records to an
 * attached MyOrderIView. getMyOrder always fetches page 1, builds a fresh record list, gives it to
 * the view and resets the page counter to 2. getMyOrderMore fetches the page the counter names,
 * appends those records to that same list, asks the view to redraw, then advances the counter.
 * Both methods read the stored user id, send a GET with a fixed page size of 10, and show the
 * loading indicator in onBefore and hide it in onComplete. Calling getMyOrder first lets later
 * pages extend the list the view already holds; without it, getMyOrderMore creates and hands over
 * its own list.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MyOrderIView;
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

public class MyOrderPresenter extends BasePresenter<MyOrderIView> {
    /**
     * Holds the next page that getMyOrderMore will request. It starts at 2 because a refresh
     * always loads page 1. For example, after a refresh page is 2, so the first load-more asks for
     * page=2 and then sets the counter to 3.
     */
    private int page = 2;

    /**
     * Shared with the view through showAllOrder. getMyOrderMore appends to this same instance, so
     * it is null until a first successful load.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;

    /*获取全部订单*/
    public void getMyOrder(boolean isRefresh, int status) {
        // Without an attached view nothing is requested, because the stored user id is read
        // through the view's context.
        if (isViewAttached()) {
            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            // The user id falls back to an empty string when none is stored. The status goes into
            // the query unchanged, and the page is pinned to 1 with 10 records per page.
            String url = UrlConfig.getMyOrder+"?page=1&pagesize=10&userid="+data+"&status="+status;
            // The fully qualified class name selects the model that performs the request, which
            // here is a GET on the built URL.
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data1) {
                            try {
                                JSONObject jsonObject = new JSONObject(data1);
                                // Only a code of "200" counts as success. Any other code shows the
                                // server's errdes text as a toast and leaves both the list and the
                                // page counter untouched.
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    // Every successful refresh replaces the old list with a new
                                    // one, so records from earlier pages are dropped rather than
                                    // merged.
                                    list = new ArrayList<>();
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < records.length(); i++) {
                                        // Each array element is turned back into a string and
                                        // re-parsed as a JSONObject before its fields are read.
                                        JSONObject obj = new JSONObject(records.get(i).toString());
                                        // The fifteen fields are passed by position, so their
                                        // order must match the parameter order of the RecordsBean
                                        // constructor.
                                        MyOrderBean.RetvalueBean.RecordsBean recordsBean = new MyOrderBean.RetvalueBean.RecordsBean(JsonParseUtil.getStr(obj, "userimg"),
                                                JsonParseUtil.getDouble(obj, "maxprice"),
                                                JsonParseUtil.getStr(obj, "title"),
                                                JsonParseUtil.getInt(obj, "memberstatus"),
                                                JsonParseUtil.getInt(obj, "userid"),
                                                JsonParseUtil.getStr(obj, "content"),
                                                JsonParseUtil.getInt(obj, "demandid"),
                                                JsonParseUtil.getInt(obj, "receiptuserid"),
                                                JsonParseUtil.getInt(obj, "sts"),
                                                JsonParseUtil.getDouble(obj, "minprice"),
                                                JsonParseUtil.getInt(obj, "plstatus"),
                                                JsonParseUtil.getStr(obj, "username"),
                                                JsonParseUtil.getInt(obj, "status"),
                                                JsonParseUtil.getDouble(obj, "ultimatelyprice"),
                                                JsonParseUtil.getInt(obj, "identity")
                                        );
                                        list.add(recordsBean);
                                    }
                                    // Both branches hand the new list to the view. A refresh also
                                    // calls notifyAdapter so that an adapter already on screen
                                    // redraws with the new list.
                                    if (isRefresh == true) {
                                        getView().showAllOrder(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showAllOrder(list);
                                    }
                                    // Resetting the counter to 2 keeps the next load-more in step
                                    // with the page just loaded, no matter which pages were
                                    // fetched before the refresh.
                                    page = 2;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // A malformed response or a missing key only prints a stack trace.
                                // This method then gives the view neither data nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request stops the refresh indicator, passes null to
                            // showAllOrder and shows the error state.
                            getView().stopRefresh();
                            getView().showAllOrder(null);
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            // Clears both the refresh indicator and the loading view, matching the
                            // showLoading call in onBefore.
                            getView().stopRefresh();
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }


    /*加载更多订单*/
    public void getMyOrderMore(int status) {
        if (isViewAttached()) {
            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            // Uses the current page counter instead of 1. Every other query value matches
            // getMyOrder.
            String url = UrlConfig.getMyOrder+"?page="+page+"&pagesize=10&userid="+data+"&status="+status;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data1) {
                            try {
                                JSONObject jsonObject = new JSONObject(data1);
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    // The new records are collected in a separate list first, so
                                    // the shared list only changes after the whole page has
                                    // parsed.
                                    List<MyOrderBean.RetvalueBean.RecordsBean> listMore = new ArrayList<>();
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < records.length(); i++) {
                                        JSONObject obj = new JSONObject(records.get(i).toString());
                                        MyOrderBean.RetvalueBean.RecordsBean recordsBean = new MyOrderBean.RetvalueBean.RecordsBean(JsonParseUtil.getStr(obj, "userimg"),
                                                JsonParseUtil.getDouble(obj, "maxprice"),
                                                JsonParseUtil.getStr(obj, "title"),
                                                JsonParseUtil.getInt(obj, "memberstatus"),
                                                JsonParseUtil.getInt(obj, "userid"),
                                                JsonParseUtil.getStr(obj, "content"),
                                                JsonParseUtil.getInt(obj, "demandid"),
                                                JsonParseUtil.getInt(obj, "receiptuserid"),
                                                JsonParseUtil.getInt(obj, "sts"),
                                                JsonParseUtil.getDouble(obj, "minprice"),
                                                JsonParseUtil.getInt(obj, "plstatus"),
                                                JsonParseUtil.getStr(obj, "username"),
                                                JsonParseUtil.getInt(obj, "status"),
                                                JsonParseUtil.getDouble(obj, "ultimatelyprice"),
                                                JsonParseUtil.getInt(obj, "identity")
                                        );
                                        listMore.add(recordsBean);
                                    }
                                    // Appends into the list owned by the last refresh, or into a
                                    // new list handed to the view if no refresh has succeeded yet.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showAllOrder(list);
                                    }
                                    // The shared list grows in place and notifyAdapter tells the
                                    // view to redraw. When list already exists, no new list is
                                    // handed to the view in this path.
                                    list.addAll(listMore);
                                    getView().notifyAdapter();
                                    // The counter moves on only after a successful page. A failed,
                                    // rejected or unparsable load-more therefore requests the same
                                    // page again next time.
                                    page++;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().stopRefresh();
                            // Passes null to showAllOrder just as a failed refresh does, while the
                            // presenter's list keeps the records it already had.
                            getView().showAllOrder(null);
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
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
