/*
 * Pages through the user's money records for a MoneyDetailIView, ten per request, filtered by a
 * status value. getMoneyDetail loads page 1 into a fresh list held in the list field and hands
 * that list to the view. getMoneyDetailMore fetches the page number held in page, appends the
 * records to the same list and asks the view to refresh its adapter. Because the two methods share
 * list and page, load-more relies on an earlier getMoneyDetail and on the view still showing the
 * list object it was given. Both send a GET with every parameter in the query string.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.MoneyDetailBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.MoneyDetailIView;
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

public class MoneyDetailPresenter extends BasePresenter<MoneyDetailIView> {
    /**
     * Next page for load-more. It starts at 2 because the first-page load always requests page 1.
     * It is reset to 2 once a first-page response is parsed and shown, and it rises only after a
     * load-more succeeds.
     */
    private int page = 2;
    /**
     * The list most recently passed to showDetail; load-more appends into this same instance, so
     * replacing it without calling showDetail would leave the view on the old list.
     */
    private List<MoneyDetailBean.RetvalueBean.RecordsBean> list;

    /**
     * Loads page 1 for the given status, replacing any earlier list; with isRefresh true the view
     * is also told to refresh its adapter after receiving the new list.
     */
    public void getMoneyDetail(boolean isRefresh, int status) {
        if (isViewAttached()) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Parameters are concatenated into the URL as they are; an unset user id produces an
            // empty userid value.
            String url = UrlConfig.getEelmywithdrow+"?userid="+user_id+"&page=1&pagesize=10&status="+status;
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    // A new instance is created on each successful response, so
                                    // the list from an earlier load stops being filled by
                                    // load-more.
                                    list = new ArrayList<>();
                                    JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                    // retvalue must be an object whose records key holds an array;
                                    // an empty array gives an empty list that is still shown.
                                    JSONArray recordsArray = new JSONArray(retvalueObj.getString("records"));
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject recordsObj = new JSONObject(recordsArray.get(i).toString());
                                        // Positional arguments: id, userid, content, type, price,
                                        // surplusprice, addtime; price and surplusprice are read
                                        // as doubles.
                                        MoneyDetailBean.RetvalueBean.RecordsBean recordsBean = new MoneyDetailBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(recordsObj,"id"),
                                                JsonParseUtil.getInt(recordsObj,"userid"),
                                                JsonParseUtil.getStr(recordsObj,"content"),
                                                JsonParseUtil.getInt(recordsObj,"type"),
                                                JsonParseUtil.getDouble(recordsObj,"price"),
                                                JsonParseUtil.getDouble(recordsObj,"surplusprice"),
                                                JsonParseUtil.getStr(recordsObj,"addtime"));
                                        list.add(recordsBean);
                                    }
                                    if (isRefresh) {
                                        getView().showDetail(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showDetail(list);
                                    }
                                    // Resetting page here means the next load-more asks for page
                                    // 2, whatever was loaded before. Example: after loading pages
                                    // 1 to 4, page is 5; a refresh sets it back to 2.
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
                            // On a failed request the view gets null instead of a list, then the
                            // error state; list and page keep their previous values.
                            getView().showDetail(null);
                            getView().showErr();
                            getView().stopRefresh();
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
     * Appends the next page to the list from the last getMoneyDetail; calling it before that load
     * has succeeded starts a new list and hands it to the view.
     */
    public void getMoneyDetailMore(int status) {
        if (isViewAttached()) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Uses the current page counter, for example page=2 straight after a first-page load
            // and page=3 after one successful load-more.
            String url = UrlConfig.getEelmywithdrow+"?userid="+user_id+"&page="+page+"&pagesize=10&status="+status;
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (code.equals("200")) {
                                    List<MoneyDetailBean.RetvalueBean.RecordsBean> lists = new ArrayList<>();
                                    JSONObject retvalueObj = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray recordsArray = new JSONArray(retvalueObj.getString("records"));
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject recordsObj = new JSONObject(recordsArray.get(i).toString());
                                        MoneyDetailBean.RetvalueBean.RecordsBean recordsBean = new MoneyDetailBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(recordsObj,"id"),
                                                JsonParseUtil.getInt(recordsObj,"userid"),
                                                JsonParseUtil.getStr(recordsObj,"content"),
                                                JsonParseUtil.getInt(recordsObj,"type"),
                                                JsonParseUtil.getDouble(recordsObj,"price"),
                                                JsonParseUtil.getDouble(recordsObj,"surplusprice"),
                                                JsonParseUtil.getStr(recordsObj,"addtime"));
                                        lists.add(recordsBean);
                                    }
                                    // Null only when no first-page load has succeeded; the new
                                    // list is passed to showDetail so the appended records have
                                    // somewhere to appear.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showDetail(list);
                                    }
                                    list.addAll(lists);
                                    getView().notifyAdapter();
                                    // Advanced only here, after the records are appended. A failed
                                    // request, a server error or a parse error leaves page
                                    // unchanged, so the next call retries the same page.
                                    page++;
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            // Same failure handling as the first-page load: showDetail(null), the
                            // error state and stopping the refresh; page does not advance.
                            getView().showDetail(null);
                            getView().showErr();
                            getView().stopRefresh();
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
