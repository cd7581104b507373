/*
 * Loads the talent-market listing for the user stored under user_id in shared preferences,
 * filtered by good, num, label and type, and turns each JSON record into a RecordsBean for the
 * attached view. getTalentMarket fetches the first 10 rows, saves its filters in fields and keeps
 * the rows in list. getTalentMarketMore sends the saved filters again with a strid cursor supplied
 * by the caller and appends the next rows to that list. Both methods request nothing when no view
 * is attached, and they report progress through showLoading, hideLoading and stopRefresh.
 */
package com.open.job.jobopen.presenter.menu;

import android.net.Uri;

import com.open.job.jobopen.bean.menu.TalentMarketBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.TalentMarketIView;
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

public class TalentMarketPresenter extends BasePresenter<TalentMarketIView> {

    /**
     * Rows from the last successful first-page load plus every successful load-more since then; it
     * stays null until one of these requests succeeds.
     */
    private List<TalentMarketBean.RetvalueBean.RecordsBean> list;

    /**
     * Filters from the last first-page load; getTalentMarketMore sends them again.
     */
    private String lastGood = "0";
    /**
     * These defaults are sent if getTalentMarketMore runs before any first-page call: good and num
     * as "0", label and type empty.
     */
    private String lastNum = "0";
    private String lastLabel = "";
    private String lastType = "";

    //加载人才数据
    public void getTalentMarket(final boolean refresh,
                                String good,
                                String num,
                                String label,
                                String type) {

        if (isViewAttached()) {
            // The filters are saved as soon as the call is made, before the request runs, so a
            // later load-more reuses them even if this request fails.
            lastGood = good;
            lastNum = num;
            lastLabel = label;
            lastType = type;
            // With no stored user_id the id parameter is sent empty.
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // An empty strid asks for the first 10 rows. The search text in type is encoded before it
            // goes into the URL.
            String url = UrlConfig.getTalentMarket
                    + "?id=" + userId
                    + "&strid=&pagesize=10"
                    + "&good=" + good
                    + "&num=" + num
                    + "&label=" + label
                    + "&type=" + Uri.encode(type);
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
                                    // A new list replaces the old one and drops the rows added by
                                    // earlier load-mores.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(jsonObject1.getString("records"));
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is turned into text and parsed as an
                                        // object. A single element that is not an object throws,
                                        // and the whole response is dropped with nothing shown.
                                        JSONObject object = new JSONObject(array.get(i).toString());
                                        TalentMarketBean.RetvalueBean.RecordsBean recordsBean = new TalentMarketBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(object, "business_name"),
                                                JsonParseUtil.getStr(object, "img"),
                                                JsonParseUtil.getStr(object, "city"),
                                                JsonParseUtil.getInt(object, "member_status"),
                                                JsonParseUtil.getStr(object, "name"),
                                                JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getStr(object, "label"),
                                                JsonParseUtil.getInt(object, "follow"),
                                                JsonParseUtil.getInt(object, "complete"),
                                                JsonParseUtil.getInt(object, "good"),
                                                JsonParseUtil.getInt(object, "realname"));
                                        list.add(recordsBean);
                                    }
                                    // Both branches do the same thing: the full new list goes to
                                    // showAllOrder whether or not this is a refresh.
                                    if (refresh) {
                                        getView().showAllOrder(list);
                                    } else {
                                        getView().showAllOrder(list);
                                    }
                                } else {
                                    // Any code other than "200" shows the server's errdes as a
                                    // toast and keeps the rows already shown.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed request passes null to showAllOrder, shows an error and
                            // stops the refresh indicator.
                            getView().showAllOrder(null);
                            getView().showErr();
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            // Hides the loading indicator and stops the refresh indicator when the
                            // request ends.
                            getView().stopRefresh();
                        }
                    });
        }
    }

    //加载更多
    public void getTalentMarketMore(String strId) {
        // Paging uses the strId cursor passed in, not a counter kept here; this class never works
        // out which strid comes next.
        if (isViewAttached()) {
            String userId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            // Load-more sends the same filters that the last first-page load used.
            String url = UrlConfig.getTalentMarket
                    + "?id=" + userId
                    + "&strid=" + strId
                    + "&pagesize=10"
                    + "&good=" + lastGood
                    + "&num=" + lastNum
                    + "&label=" + lastLabel
                    + "&type=" + Uri.encode(lastType);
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
                                    // New rows are gathered in their own list, so a parse error
                                    // part way through adds none of them.
                                    List<TalentMarketBean.RetvalueBean.RecordsBean> list1 = new ArrayList<>();
                                    JSONArray array = new JSONArray(jsonObject1.getString("records"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = new JSONObject(array.get(i).toString());
                                        TalentMarketBean.RetvalueBean.RecordsBean recordsBean = new TalentMarketBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getStr(object, "business_name"),
                                                JsonParseUtil.getStr(object, "img"),
                                                JsonParseUtil.getStr(object, "city"),
                                                JsonParseUtil.getInt(object, "member_status"),
                                                JsonParseUtil.getStr(object, "name"),
                                                JsonParseUtil.getInt(object, "id"),
                                                JsonParseUtil.getStr(object, "label"),
                                                JsonParseUtil.getInt(object, "follow"),
                                                JsonParseUtil.getInt(object, "complete"),
                                                JsonParseUtil.getInt(object, "good"),
                                                JsonParseUtil.getInt(object, "realname"));
                                        list1.add(recordsBean);
                                    }
                                    // Appends to the list from the first-page load, starting a new
                                    // one if that load has not succeeded.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    list.addAll(list1);
                                    // The whole accumulated list is passed, not only the new rows:
                                    // after a first page of 10 and one load-more of 10, the view
                                    // receives 20 rows.
                                    getView().notifyAdapter(list);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed load-more leaves list as it was but still passes null to
                            // showAllOrder and shows an error.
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
}
