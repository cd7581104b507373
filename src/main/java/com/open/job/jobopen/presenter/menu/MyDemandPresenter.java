/*
 * Lists the user's demands for a MyDemandIView, ten per page, filtered by a status string that is
 * passed back to the view with each result. getMyDemand loads page 1 into a new list kept in the
 * list field. loadMoreMyDemand requests the page held in page, appends to that same list and calls
 * notifyAdapter. The page counter and the list are shared by all statuses, so switching status
 * needs a fresh getMyDemand before load-more. Requests are GETs with the parameters in the query
 * string.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MyDemandIView;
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

public class MyDemandPresenter extends BasePresenter<MyDemandIView> {
    /**
     * Page to request on the next load-more. It starts at 2 since getMyDemand always fetches page
     * 1. It is reset to 2 once a first-page response is parsed and shown, and it is incremented
     * only when a load-more succeeds.
     */
    private int page = 2;
    /**
     * The list last handed to shwoMyDemand; load-more fills this instance in place, so the view
     * must keep displaying the same object for appended records to appear.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;

    /**
     * Loads the first page for a status; with isRefresh true the view is also told to refresh its
     * adapter after receiving the new list.
     */
    public void getMyDemand(String status, boolean isRefresh) {
        if (isViewAttached()) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // status is inserted into the URL as given; a missing stored user id becomes an empty
            // userid value.
            String url = UrlConfig.myDemand + "?userid=" + user_id + "&status=" + status + "&page=1&pagesize=10";
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                    // Replacing the field starts a new list for each successful
                                    // response; records from earlier loads are not carried over.
                                    list = new ArrayList<>();
                                    JSONArray recordsArray = new JSONArray(retvalueObj.getString("records"));
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject recordsObj = new JSONObject(recordsArray.get(i).toString());
                                        // Fourteen positional arguments: userimg, demandid,
                                        // receiptuserid, minprice, maxprice, title, memberstatus,
                                        // content, username, status, sts, plstatus, price,
                                        // identity. minprice, maxprice and price are doubles;
                                        // userimg, title, content and username are strings; the
                                        // rest are ints.
                                        MyDemandBean.RetvalueBean.RecordsBean recordsBean = new MyDemandBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(recordsObj, "userimg"),
                                                JsonParseUtil.getInt(recordsObj, "demandid"),
                                                JsonParseUtil.getInt(recordsObj, "receiptuserid"),
                                                JsonParseUtil.getDouble(recordsObj, "minprice"),
                                                JsonParseUtil.getDouble(recordsObj, "maxprice"),
                                                JsonParseUtil.getStr(recordsObj, "title"),
                                                JsonParseUtil.getInt(recordsObj, "memberstatus"),
                                                JsonParseUtil.getStr(recordsObj, "content"),
                                                JsonParseUtil.getStr(recordsObj, "username"),
                                                JsonParseUtil.getInt(recordsObj, "status"),
                                                JsonParseUtil.getInt(recordsObj, "sts"),
                                                JsonParseUtil.getInt(recordsObj, "plstatus"),
                                                JsonParseUtil.getDouble(recordsObj, "price"),
                                                JsonParseUtil.getInt(recordsObj, "identity"));
                                        list.add(recordsBean);
                                    }
                                    if (isRefresh) {
                                        getView().shwoMyDemand(status, list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().shwoMyDemand(status, list);
                                    }
                                    // Resetting here ties the counter to the list just shown. For
                                    // example, after pages 1 to 3 of one status page is 4, and a
                                    // refresh sets it back to 2 for the next load-more.
                                    page = 2;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // On failure the view stops refreshing, receives null for this status
                            // and shows the error; list and page are left as they were.
                            getView().stopRefresh();
                            getView().shwoMyDemand(status, null);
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

    /**
     * Appends the next page for the given status to the list from the last getMyDemand; the status
     * should match that load, or other records get mixed in; before any successful load a new
     * list is handed to the view.
     */
    public void loadMoreMyDemand(String status) {
        if (isViewAttached()) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Example: right after a first-page load this requests page=2 with the same page size
            // of 10.
            String url = UrlConfig.myDemand + "?userid=" + user_id + "&status=" + status + "&page=" + page + "&pagesize=10";
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                    List<MyDemandBean.RetvalueBean.RecordsBean> recordsBeans = new ArrayList<>();
                                    JSONArray recordsArray = new JSONArray(retvalueObj.getString("records"));
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject recordsObj = new JSONObject(recordsArray.get(i).toString());
                                        MyDemandBean.RetvalueBean.RecordsBean recordsBean = new MyDemandBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(recordsObj, "userimg"),
                                                JsonParseUtil.getInt(recordsObj, "demandid"),
                                                JsonParseUtil.getInt(recordsObj, "receiptuserid"),
                                                JsonParseUtil.getDouble(recordsObj, "minprice"),
                                                JsonParseUtil.getDouble(recordsObj, "maxprice"),
                                                JsonParseUtil.getStr(recordsObj, "title"),
                                                JsonParseUtil.getInt(recordsObj, "memberstatus"),
                                                JsonParseUtil.getStr(recordsObj, "content"),
                                                JsonParseUtil.getStr(recordsObj, "username"),
                                                JsonParseUtil.getInt(recordsObj, "status"),
                                                JsonParseUtil.getInt(recordsObj, "sts"),
                                                JsonParseUtil.getInt(recordsObj, "plstatus"),
                                                JsonParseUtil.getDouble(recordsObj, "price"),
                                                JsonParseUtil.getInt(recordsObj, "identity"));
                                        recordsBeans.add(recordsBean);
                                    }
                                    // list is null only if no getMyDemand has succeeded yet; the
                                    // new empty list is handed to the view first so the appended
                                    // records have a list to appear in.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().shwoMyDemand(status, list);
                                    }
                                    list.addAll(recordsBeans);
                                    getView().notifyAdapter();
                                    // Incremented only after a successful append. Server errors,
                                    // parse errors and failed requests leave page as is, so the
                                    // next call asks for the same page again.
                                    page++;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // Parse failures print a trace only; the view gets no data and no
                                // error call from this path.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            getView().showErr();
                            getView().stopRefresh();
                            // A failed load-more also passes null for the status, the same as a
                            // failed first-page load; page does not advance.
                            getView().shwoMyDemand(status, null);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }

    }
}
