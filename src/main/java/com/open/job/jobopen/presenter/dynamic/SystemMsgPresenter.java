/*
 * Loads system messages for the user id stored under user_id from UrlConfig.getSystem by POST, ten
 * records per request, and keeps them in one list that the view displays. getSystemMsg sends
 * lastid "0", builds a new list from the reply and hands it to showSystemMsg. getSystemMsgMore
 * sends the caller's lastid and appends the returned page to that same list, so it has an effect
 * only after getSystemMsg has stored a non-empty list. Each reply is JSON whose code must be
 * "200"; otherwise its errdes text is shown as a toast.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.dynamic.SystemMsgIView;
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

public class SystemMsgPresenter extends BasePresenter<SystemMsgIView> {

    /**
     * Records from the last first-page load plus every page appended since. getSystemMsg replaces
     * the list and getSystemMsgMore extends it in place; it stays null until a first load parses
     * successfully.
     */
    private List<SystemBean.RetvalueBean.RecordsBean> list;

    /**
     * Nothing is requested when no view is attached. The request always starts at lastid "0" with
     * pagesize "10".
     */
    public void getSystemMsg(final boolean fresh, int lastid) {
        if (isViewAttached()) {
            // The user id is read through SpUtil under the key user_id, with an empty default, and
            // sent as uid.
            String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.getSystem;
            // Keys and values are listed in the same order: uid, lastid and pagesize take u_id,
            // "0" and "10".
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid", "lastid", "pagesize")
                    .paramValue(u_id, "0", "10")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            // Malformed JSON, or a missing code, retvalue or records key, throws
                            // JSONException. It is only printed, and the view then receives no
                            // list from this call.
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getString("code").equals("200")) {
                                    // retvalue and each record are read as strings and parsed
                                    // again into new JSON objects before any field is taken from
                                    // them.
                                    JSONObject retvalue = new JSONObject(object.getString("retvalue"));
                                    // A new list replaces the old one, so a refresh discards every
                                    // page that getSystemMsgMore appended.
                                    list = new ArrayList<>();
                                    JSONArray array = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        // The constructor takes uid, addtime, id, title, msg_id,
                                        // content and type in that order; the id set here is what
                                        // getSystemMsgMore later reports to the view.
                                        SystemBean.RetvalueBean.RecordsBean recordsBean = new SystemBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(result, "uid"),
                                                JsonParseUtil.getStr(result, "addtime"),
                                                JsonParseUtil.getInt(result, "id"),
                                                JsonParseUtil.getStr(result, "title"),
                                                JsonParseUtil.getStr(result, "msg_id"),
                                                JsonParseUtil.getStr(result, "content"),
                                                JsonParseUtil.getInt(result, "type"));
                                        list.add(recordsBean);
                                    }
                                    if (fresh) {
                                        getView().showSystemMsg(list);
                                    } else {
                                        getView().showSystemMsg(list);
                                    }
                                } else {
                                    // On any code other than "200" the stored list is left as it
                                    // was.
                                    ToastUtils.show(object.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed request clears the shown messages by passing null, then shows
                        // the error state and calls stopRefresh.
                        @Override
                        public void onFailure(String errMsg) {
                            (getView()).showSystemMsg(null);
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

    /**
     * Requests ten records starting from the caller's lastid and appends them to the list stored
     * by getSystemMsg.
     */
    public void getSystemMsgMore(int lastid) {
        if (isViewAttached()) {
            String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");
            String url = UrlConfig.getSystem;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("uid", "lastid", "pagesize")
                    .paramValue(u_id, lastid + "", "10")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getString("code").equals("200")) {
                                    JSONObject retvalue = new JSONObject(object.getString("retvalue"));
                                    // The page is first collected in its own list, so it can be
                                    // dropped when there is nothing to append it to.
                                    List<SystemBean.RetvalueBean.RecordsBean> addList = new ArrayList<>();
                                    JSONArray array = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject result = new JSONObject(array.get(i).toString());
                                        SystemBean.RetvalueBean.RecordsBean recordsBean = new SystemBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(result, "uid"),
                                                JsonParseUtil.getStr(result, "addtime"),
                                                JsonParseUtil.getInt(result, "id"),
                                                JsonParseUtil.getStr(result, "title"),
                                                JsonParseUtil.getStr(result, "msg_id"),
                                                JsonParseUtil.getStr(result, "content"),
                                                JsonParseUtil.getInt(result, "type"));
                                        addList.add(recordsBean);
                                    }
                                    // The page is appended only when a first load left a non-empty
                                    // list; if list is null or empty, the parsed records are
                                    // discarded and the view is not told. After appending,
                                    // notifyAdapter gets the id of the new last record. With
                                    // stored records ending at id 50 and a page ending at id 40,
                                    // it receives 40; if the page was empty, it receives 50.
                                    if (list != null && list.size() != 0) {
                                        list.addAll(addList);
                                        getView().notifyAdapter(list.get(list.size() - 1).getId());
                                    }
                                } else {
                                    ToastUtils.show(object.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Failure is handled as in getSystemMsg, so a failed load-more also passes
                        // null to showSystemMsg.
                        @Override
                        public void onFailure(String errMsg) {
                            (getView()).showSystemMsg(null);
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
