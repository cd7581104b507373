/*
 * Loads pages of success-case records from the successCase endpoint, parses each JSON record into
 * a RecordsBean and hands the rows to the attached view. getSuccessCase fetches page 1 and keeps
 * the rows in the list field. getSuccessCaseMore fetches the page held in the page counter and
 * appends into that same list, so the view shows the new rows once notifyAdapter is called.
 * getSuccessCaseSearch fetches page 1 filtered by a name and shows a separate list that is not
 * kept. Each request is sent only if a view is attached when it is called, and it drives the view
 * through showLoading, a result or error call, and hideLoading.
 */
package com.open.job.jobopen.presenter.menu;

import android.net.Uri;

import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.SuccessCaseIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuccessCasePresenter extends BasePresenter<SuccessCaseIView> {

    /**
     * Holds the rows shown by the last first-page load; getSuccessCaseMore appends into it, and
     * creates it if getSuccessCase has not succeeded yet.
     */
    private List<SuccessCaseBean.RetvalueBean.RecordsBean> list;
    /**
     * Next page number for getSuccessCaseMore. getSuccessCase always fetches page 1, so the
     * counter starts at 2 and is set back to 2 after each successful first-page load. Each
     * successful load-more then raises it by one, for example page 2, then 3, then 4. A failed or
     * non-200 load-more leaves it unchanged, so the next attempt asks for the same page again.
     */
    private int page = 2;

    //案例
    public void getSuccessCase(final boolean refresh) {
        // Without an attached view nothing is requested and no callback runs.
        if (isViewAttached()) {
            // Always page 1 with 10 rows; later pages come from getSuccessCaseMore.
            String url = UrlConfig.successCase + "?page=1&pagesize=10";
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
                                // The status is compared as text with "200". Any other code shows
                                // the server's errdes text as a toast and leaves list and page
                                // untouched. A missing code or errdes key throws JSONException,
                                // which is only printed.
                                if (jsonObject.getString("code").equals("200")) {
                                    // retvalue is read as a string and parsed again into an
                                    // object, and records is handled the same way into an array.
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("records"));
                                    // A fresh list replaces the previous one, so a refresh drops
                                    // the rows added by earlier load-mores instead of doubling
                                    // them. An empty records array gives an empty list, which is
                                    // still shown.
                                    list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is turned into text and parsed as an
                                        // object. An element that is not an object throws and
                                        // abandons the whole page, so nothing is shown.
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                                        SuccessCaseBean.RetvalueBean.RecordsBean recordsBean = new SuccessCaseBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(jsonObject2, "userimg"),
                                                JsonParseUtil.getInt(jsonObject2, "demandid"),
                                                JsonParseUtil.getInt(jsonObject2, "receiptuserid"),
                                                JsonParseUtil.getDouble(jsonObject2, "minprice"),
                                                JsonParseUtil.getDouble(jsonObject2, "maxprice"),
                                                JsonParseUtil.getStr(jsonObject2, "endtime"),
                                                JsonParseUtil.getStr(jsonObject2, "title"),
                                                JsonParseUtil.getInt(jsonObject2, "memberstatus"),
                                                JsonParseUtil.getInt(jsonObject2, "userid"),
                                                JsonParseUtil.getStr(jsonObject2, "content"),
                                                JsonParseUtil.getStr(jsonObject2, "username"),
                                                JsonParseUtil.getInt(jsonObject2, "status"),
                                                JsonParseUtil.getInt(jsonObject2, "identity"));
                                        list.add(recordsBean);
                                    }
                                    // Both branches hand the new list to the view; a refresh also
                                    // calls notifyAdapter so that an adapter already on screen
                                    // redraws.
                                    if (refresh) {
                                        getView().showAllOrder(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showAllOrder(list);
                                    }
                                    // Page 1 is now shown, so the next load-more must ask for page
                                    // 2.
                                    page = 2;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // On a request failure the view is given null instead of a list, is
                            // shown an error, and has its refresh indicator stopped.
                            getView().showAllOrder(null);
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // Hides the loading indicator and stops the refresh indicator when the
                            // request ends.
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }

    //更多
    public void getSuccessCaseMore() {
        if (isViewAttached()) {
            // Uses the page counter, so with page at 3 the URL asks for page=3&pagesize=10.
            String url = UrlConfig.successCase + "?page=" + page + "&pagesize=10";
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
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("records"));
                                    // This page's rows are first collected in their own list, so a
                                    // parse error part way through adds none of them to the list
                                    // on screen.
                                    List<SuccessCaseBean.RetvalueBean.RecordsBean> list1 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                                        SuccessCaseBean.RetvalueBean.RecordsBean recordsBean = new SuccessCaseBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(jsonObject2, "userimg"),
                                                JsonParseUtil.getInt(jsonObject2, "demandid"),
                                                JsonParseUtil.getInt(jsonObject2, "receiptuserid"),
                                                JsonParseUtil.getDouble(jsonObject2, "minprice"),
                                                JsonParseUtil.getDouble(jsonObject2, "maxprice"),
                                                JsonParseUtil.getStr(jsonObject2, "endtime"),
                                                JsonParseUtil.getStr(jsonObject2, "title"),
                                                JsonParseUtil.getInt(jsonObject2, "memberstatus"),
                                                JsonParseUtil.getInt(jsonObject2, "userid"),
                                                JsonParseUtil.getStr(jsonObject2, "content"),
                                                JsonParseUtil.getStr(jsonObject2, "username"),
                                                JsonParseUtil.getInt(jsonObject2, "status"),
                                                JsonParseUtil.getInt(jsonObject2, "identity"));
                                        list1.add(recordsBean);
                                    }
                                    // New rows go into the list the view already shows, so
                                    // notifyAdapter alone is enough to display them. If no
                                    // first-page load has succeeded, a new list is given to the
                                    // view first.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showAllOrder(list);
                                    }
                                    // Example: 10 rows from page 1 plus 10 from page 2 leave 20
                                    // rows in list.
                                    list.addAll(list1);
                                    getView().notifyAdapter();
                                    // The counter moves on only after the rows are added, so it
                                    // always names the next page not yet shown.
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
                            // A failed load-more also passes null to showAllOrder, as the
                            // first-page load does, and leaves page as it was.
                            getView().showAllOrder(null);
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }

    //搜索案例
    public void getSuccessCaseSearch(String search){
        // Search neither reads nor writes list or page, so a later load-more still appends to list
        // and requests the stored page number.
        if (isViewAttached()) {
            // The search text is encoded before it goes into the URL.
            String url = UrlConfig.successCase + "?page=1&pagesize=10&name="+Uri.encode(search);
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
                                if (jsonObject.getString("code").equals("200")) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray jsonArray = new JSONArray(jsonObject1.getString("records"));
                                   List<SuccessCaseBean.RetvalueBean.RecordsBean> list1 = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                                        SuccessCaseBean.RetvalueBean.RecordsBean recordsBean = new SuccessCaseBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(jsonObject2, "userimg"),
                                                JsonParseUtil.getInt(jsonObject2, "demandid"),
                                                JsonParseUtil.getInt(jsonObject2, "receiptuserid"),
                                                JsonParseUtil.getDouble(jsonObject2, "minprice"),
                                                JsonParseUtil.getDouble(jsonObject2, "maxprice"),
                                                JsonParseUtil.getStr(jsonObject2, "endtime"),
                                                JsonParseUtil.getStr(jsonObject2, "title"),
                                                JsonParseUtil.getInt(jsonObject2, "memberstatus"),
                                                JsonParseUtil.getInt(jsonObject2, "userid"),
                                                JsonParseUtil.getStr(jsonObject2, "content"),
                                                JsonParseUtil.getStr(jsonObject2, "username"),
                                                JsonParseUtil.getInt(jsonObject2, "status"),
                                                JsonParseUtil.getInt(jsonObject2, "identity"));
                                        list1.add(recordsBean);
                                    }
                                    // The results go to the view as a new list that the presenter
                                    // does not keep.
                                    getView().showAllOrder(list1);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed search shows the error but does not call stopRefresh, and
                            // onComplete here only hides the loading indicator.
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
