/*
 * Loads the current user's phone demand records from the phoneDemand endpoint, ten per page, and
 * pushes them to a PhoneDemandIView. getPhoneDemandList always asks for page 1, builds a new
 * shared list and resets page. getPhoneDemandMore asks for the stored page, appends to that same
 * list object, and advances page only after a 200 reply. Both read the user id from SpUtil, send
 * nothing while no view is attached, and turn each record into a RecordsBean with JsonParseUtil.
 */
package com.open.job.jobopen.presenter.order;

import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.PostModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps list and page between calls. Both are written only inside the success callbacks, so a
 * failed or rejected request leaves paging where it was.
 */
public class PhoneDemandPresenter extends BasePresenter<PhoneDemandIView> {

    /**
     * Holds the records last handed to the view, and stays null until the first successful
     * request. A refresh gives the view this exact object. Load more then appends to it in place
     * and calls notifyAdapter instead of passing it again.
     */
    private List<PhoneOrderBean.RetvalueBean.RecordsBean> list;
    /**
     * This is the next page for "load more". It starts at 2 because a refresh always loads page 1,
     * and it only grows after a successful "load more". A successful refresh sets it back to 2.
     */
    private int page = 2;

    /**
     * status is posted unchanged as the status filter. The page number is fixed at 1 whatever the
     * current value of page.
     */
    public void getPhoneDemandList(String status, final boolean isRefresh) {
        if (isViewAttached() == true) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.phoneDemand;
            // Values pair with paramKey by position: page=1, pagesize=10, userid=the stored id,
            // status=the given filter.
            DataModel.request(PostModel.class.getName())
                    .url(url)
                    .paramKey("page", "pagesize", "userid", "status")
                    .paramValue("1", "10", user_id, status)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        // A network failure shows an error, hands the view a null list and stops
                        // the refresh indicator. list and page keep their old values.
                        @Override
                        public void onFailure(String exception) {
                            getView().showErr();
                            getView().showPhoneDemandList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject json = new JSONObject(jsonObject);
                                String code = json.getString("code");
                                // Success means the exact string "200". Any other code toasts the
                                // server's errdes and leaves list and page untouched. If errdes is
                                // absent, getString throws and the catch below only logs it.
                                if (code.equals("200")) {
                                    // A new list object is made rather than clearing the old one,
                                    // and page goes back to 2 before parsing starts. So a
                                    // JSONException later in this block leaves list replaced and
                                    // partly filled and page at 2, while the view still holds the
                                    // previous list.
                                    list = new ArrayList<>();
                                    page = 2;
                                    JSONObject retvalue = new JSONObject(json.getString("retvalue"));
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    // Each entry is turned back into text and parsed again as its
                                    // own JSONObject before its fields are read. An empty records
                                    // array still yields an empty list that is shown.
                                    for (int i = 0; i < records.length(); i++) {
                                        JSONObject reco = new JSONObject(records.get(i).toString());
                                        String img = JsonParseUtil.getStr(reco, "userimg");
                                        String subscribetime = JsonParseUtil.getStr(reco, "subscribetime");
                                        int orderid = JsonParseUtil.getInt(reco, "orderid");
                                        int minutes = JsonParseUtil.getInt(reco, "minutes");
                                        double price = JsonParseUtil.getDouble(reco, "price");
                                        String content = JsonParseUtil.getStr(reco, "content");
                                        int paystatus = JsonParseUtil.getInt(reco, "paystatus");
                                        String username = JsonParseUtil.getStr(reco, "username");
                                        String launchusername = JsonParseUtil.getStr(reco, "launchusername");
                                        String launchuserimg = JsonParseUtil.getStr(reco, "launchuserimg");
                                        int expertusermember = JsonParseUtil.getInt(reco, "expertusermember");
                                        int expertuseridentity = JsonParseUtil.getInt(reco, "expertuseridentity");
                                        int type=JsonParseUtil.getInt(reco,"type");
                                        String reason=JsonParseUtil.getStr(reco, "reason");
                                        // The constructor takes paystatus before content, although
                                        // they are read in the other order. Keep the arguments in
                                        // step with the constructor when adding a field.
                                        PhoneOrderBean.RetvalueBean.RecordsBean recordsBean = new PhoneOrderBean.RetvalueBean.RecordsBean(img,
                                                subscribetime, orderid, minutes, price, paystatus, content,
                                                username,launchusername,launchuserimg,expertusermember,expertuseridentity,type,reason);
                                        list.add(recordsBean);
                                    }
                                    // Both branches hand the view the new list. Only a
                                    // pull-to-refresh adds a notifyAdapter call after it.
                                    if (isRefresh) {
                                        getView().showPhoneDemandList(list);
                                        getView().notifyAdapter();
                                    } else {
                                        getView().showPhoneDemandList(list);
                                    }
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                            getView().hideLoading();
                        }

                    });
        }
    }

    /**
     * Example: after a refresh page is 2, so this posts page=2 and, on a 200 reply, page becomes
     * 3. A network failure, a non-200 code or a parse error keeps page at 2, so calling again
     * retries the same page.
     */
    public void getPhoneDemandMore(String status) {
        if (isViewAttached() == true) {
            String user_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.phoneDemand;
            DataModel.request(PostModel.class.getName())
                    .url(url)
                    .paramKey("page", "pagesize", "userid", "status")
                    .paramValue(String.valueOf(page), "10", user_id, status)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onFailure(String exception) {
                            getView().showErr();
                            getView().showPhoneDemandList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onSuccess(String jsonObject) {
                            try {
                                JSONObject json = new JSONObject(jsonObject);
                                String code = json.getString("code");
                                if (code.equals("200")) {
                                    // The new page is gathered in its own list first. A record
                                    // that fails to parse therefore adds nothing to the shown list
                                    // and leaves page unchanged.
                                    List<PhoneOrderBean.RetvalueBean.RecordsBean> lis = new ArrayList<>();
                                    JSONObject retvalue = new JSONObject(json.getString("retvalue"));
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < records.length(); i++) {
                                        JSONObject reco = new JSONObject(records.get(i).toString());
                                        String img = JsonParseUtil.getStr(reco, "userimg");
                                        String subscribetime = JsonParseUtil.getStr(reco, "subscribetime");
                                        int orderid = JsonParseUtil.getInt(reco, "orderid");
                                        int minutes = JsonParseUtil.getInt(reco, "minutes");
                                        double price = JsonParseUtil.getDouble(reco, "price");
                                        String content = JsonParseUtil.getStr(reco, "content");
                                        int paystatus = JsonParseUtil.getInt(reco, "paystatus");
                                        String username = JsonParseUtil.getStr(reco, "username");
                                        String launchusername = JsonParseUtil.getStr(reco, "launchusername");
                                        String launchuserimg = JsonParseUtil.getStr(reco, "launchuserimg");
                                        int expertusermember = JsonParseUtil.getInt(reco, "expertusermember");
                                        int expertuseridentity = JsonParseUtil.getInt(reco, "expertuseridentity");
                                        int type=JsonParseUtil.getInt(reco,"type");
                                        String reason=JsonParseUtil.getStr(reco, "reason");
                                        PhoneOrderBean.RetvalueBean.RecordsBean recordsBean = new PhoneOrderBean.RetvalueBean.RecordsBean(img,
                                                subscribetime, orderid, minutes, price, paystatus, content,
                                                username,launchusername,launchuserimg,expertusermember,expertuseridentity,type,reason);
                                        lis.add(recordsBean);
                                    }
                                    // This runs only when no refresh has succeeded yet. The view
                                    // is given the new empty list before the records are appended,
                                    // so the notifyAdapter call below also covers this first
                                    // batch.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                        getView().showPhoneDemandList(list);
                                    }
                                    // addAll changes the list object last passed to the view.
                                    // notifyAdapter is what makes the appended rows appear.
                                    list.addAll(lis);
                                    getView().notifyAdapter();
                                    // page advances even when records is empty, so repeated calls
                                    // past the last page keep asking for higher page numbers.
                                    page++;
                                } else {
                                    ToastUtils.show(json.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onComplete() {
                            getView().stopRefresh();
                            getView().hideLoading();
                        }
                    });
        }
    }
}
