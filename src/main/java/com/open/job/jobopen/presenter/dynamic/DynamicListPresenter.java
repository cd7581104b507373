/*
 * Loads the current user's feed of dynamic records ten at a time with GET requests. Each record
 * becomes a RecordsBean with its image list, liking users and comments. getDynamicList replaces
 * the list field with a fresh page and hands that same object to showDynamicList.
 * getDynamicListMore fetches a further page by lastID, appends it to the field and calls
 * notifyAdapter with the id of the new last record. Load-more therefore has an effect only after a
 * first page has arrived with at least one record. Both methods parse in the same way and share
 * the loading, error and stopRefresh handling.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.dynamic.DynamicListIView;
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

public class DynamicListPresenter extends BasePresenter<DynamicListIView> {

    /**
     * Holds the latest first page plus any pages appended since; it stays null until a first page
     * arrives with code "200". The object passed to showDynamicList is this same list, so later
     * appends change the list the view was given.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;


    /**
     * lastID goes into the query as the paging position and the stored "user_id" as id. Nothing is
     * requested while no view is attached.
     */
    public void getDynamicList(boolean isRefresh, int lastID) {
        if (isViewAttached()) {

            String id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");

            // The query is built by concatenation. For a stored user id of 15 and lastID 0 the URL
            // ends in "?id=15&lastid=0&pagesize=10".
            String url = UrlConfig.getDynamicList + "?id=" + id + "&lastid=" + lastID + "&pagesize=10";

            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {


                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    // The field is replaced before parsing begins. If a record
                                    // then fails to parse, the field keeps the rows parsed so far
                                    // while the view gets no showDynamicList, and a later
                                    // load-more appends to those partial rows.
                                    list = new ArrayList<>();

                                   // retvalue is an object whose records member holds the page's
                                   // array. Both are read as text and parsed again.
                                   JSONObject jsonArray = new JSONObject(jsonObject.getString("retvalue"));

                                   JSONArray jsonArray1 = new JSONArray(jsonArray.getString("records"));

                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        //将数组里的数据转成jsonObject
                                        JSONObject jsonObject1 = new JSONObject(jsonArray1.get(i).toString());

                                        List<String> imgs = new ArrayList<>();
                                        // imgs, users and comment must each be present as arrays.
                                        // An empty array just gives an empty list, but a missing
                                        // key throws and drops the rest of the page.
                                        JSONArray jsonArrayImgs = new JSONArray(jsonObject1.getString("imgs"));
                                        for (int j = 0; j < jsonArrayImgs.length(); j++) {
                                            String img = jsonArrayImgs.get(j).toString();
                                            imgs.add(img);
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.UsersBean> zans = new ArrayList<>();
                                        // Each users entry becomes a UsersBean built from its name
                                        // and id.
                                        JSONArray jsonArrayZansAll = new JSONArray(jsonObject1.getString("users"));
                                        for (int j = 0; j < jsonArrayZansAll.length(); j++) {
                                            //将数组里的数据转成jsonObject
                                            JSONObject jsonObjectZans = new JSONObject(jsonArrayZansAll.get(j).toString());
                                            String name = JsonParseUtil.getStr(jsonObjectZans, "name");
                                            int uid = JsonParseUtil.getInt(jsonObjectZans, "id");
                                            zans.add(new DynamicListBean.RetvalueBean.RecordsBean.UsersBean(name, uid));
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> comments = new ArrayList<>();
                                        JSONArray jsonArrayCommentsAll = new JSONArray(jsonObject1.getString("comment"));
                                        for (int j = 0; j < jsonArrayCommentsAll.length(); j++) {
                                            //将数组里的数据转成jsonObject
                                            JSONObject jsonObjectComment = new JSONObject(jsonArrayCommentsAll.get(j).toString());
                                            // uid2 is read as a string while uid1 is read as an
                                            // int; the five values are passed to CommentBean in
                                            // this order.
                                            String uid2 = JsonParseUtil.getStr(jsonObjectComment, "uid2");
                                            int uid1 = JsonParseUtil.getInt(jsonObjectComment, "uid1");
                                            String name2 = JsonParseUtil.getStr(jsonObjectComment, "name2");
                                            String name1 = JsonParseUtil.getStr(jsonObjectComment, "name1");
                                            String content = JsonParseUtil.getStr(jsonObjectComment, "content");

                                            comments.add(new DynamicListBean.RetvalueBean.RecordsBean.CommentBean(uid2, uid1, name2, name1, content));
                                        }
                                        // The arguments are positional: comment count, img, type,
                                        // content, uid, price, addtime, praise count, name, id,
                                        // ispraise and status, then the three lists. The order
                                        // must follow the RecordsBean constructor, where
                                        // same-typed swaps would compile unnoticed.
                                        DynamicListBean.RetvalueBean.RecordsBean data = new DynamicListBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(jsonObject1, "comment_num"),
                                                JsonParseUtil.getStr(jsonObject1, "img"),
                                                JsonParseUtil.getInt(jsonObject1, "type"),
                                                JsonParseUtil.getStr(jsonObject1, "content"),
                                                JsonParseUtil.getInt(jsonObject1, "uid"),
                                                JsonParseUtil.getDouble(jsonObject1, "price"),
                                                JsonParseUtil.getStr(jsonObject1, "addtime"),
                                                JsonParseUtil.getInt(jsonObject1, "praise_num"),
                                                JsonParseUtil.getStr(jsonObject1, "name"),
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getInt(jsonObject1, "ispraise"),
                                                JsonParseUtil.getInt(jsonObject1, "status"),
                                                imgs,
                                                zans,
                                                comments);

                                        list.add(data);
                                    }
                                    if (isRefresh) {
                                        // The list object itself is passed, not a copy. When the
                                        // code is not "200", the field keeps whatever it held
                                        // before.
                                        getView().showDynamicList(list);
                                    } else {
                                        getView().showDynamicList(list);
                                    }

                                } else {

                                    // A non-200 reply leaves the field unchanged and only shows
                                    // errdes as a toast.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {

                            // On failure the view gets showErr and then a null list, so
                            // showDynamicList must accept null. The list field itself is left as
                            // it was.
                            getView().showErr();
                            getView().showDynamicList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // hideLoading and stopRefresh here pair with showLoading in onBefore.
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }

    /**
     * Uses the same URL shape as getDynamicList. The parsed page is appended only when the list
     * field already holds at least one record, and on success this path never calls
     * showDynamicList, only notifyAdapter.
     */
    public void getDynamicListMore(int lastID) {
        if (isViewAttached()) {

            String id = SpUtil.getInstance(getView().getContext()).getString("user_id", "");

            String url = UrlConfig.getDynamicList + "?id=" + id + "&lastid=" + lastID + "&pagesize=10";

            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {


                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    // The page is built in a separate list, so a parse failure
                                    // partway through leaves the list field untouched.
                                    List<DynamicListBean.RetvalueBean.RecordsBean> moreList = new ArrayList<>();

                                    JSONObject jsonArray = new JSONObject(jsonObject.getString("retvalue"));

                                    JSONArray jsonArray1 = new JSONArray(jsonArray.getString("records"));

                                    for (int i = 0; i < jsonArray1.length(); i++) {
                                        //将数组里的数据转成jsonObject
                                        JSONObject jsonObject1 = new JSONObject(jsonArray1.get(i).toString());

                                        List<String> imgs = new ArrayList<>();
                                        JSONArray jsonArrayImgs = new JSONArray(jsonObject1.getString("imgs"));
                                        for (int j = 0; j < jsonArrayImgs.length(); j++) {
                                            String img = jsonArrayImgs.get(j).toString();
                                            imgs.add(img);
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.UsersBean> zans = new ArrayList<>();
                                        JSONArray jsonArrayZansAll = new JSONArray(jsonObject1.getString("users"));
                                        for (int j = 0; j < jsonArrayZansAll.length(); j++) {
                                            //将数组里的数据转成jsonObject
                                            JSONObject jsonObjectZans = new JSONObject(jsonArrayZansAll.get(j).toString());
                                            String name = JsonParseUtil.getStr(jsonObjectZans, "name");
                                            int uid = JsonParseUtil.getInt(jsonObjectZans, "id");
                                            zans.add(new DynamicListBean.RetvalueBean.RecordsBean.UsersBean(name, uid));
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> comments = new ArrayList<>();
                                        JSONArray jsonArrayCommentsAll = new JSONArray(jsonObject1.getString("comment"));
                                        for (int j = 0; j < jsonArrayCommentsAll.length(); j++) {
                                            //将数组里的数据转成jsonObject
                                            JSONObject jsonObjectComment = new JSONObject(jsonArrayCommentsAll.get(j).toString());
                                            String uid2 = JsonParseUtil.getStr(jsonObjectComment, "uid2");
                                            int uid1 = JsonParseUtil.getInt(jsonObjectComment, "uid1");
                                            String name2 = JsonParseUtil.getStr(jsonObjectComment, "name2");
                                            String name1 = JsonParseUtil.getStr(jsonObjectComment, "name1");
                                            String content = JsonParseUtil.getStr(jsonObjectComment, "content");

                                            comments.add(new DynamicListBean.RetvalueBean.RecordsBean.CommentBean(uid2, uid1, name2, name1, content));
                                        }
                                        DynamicListBean.RetvalueBean.RecordsBean data = new DynamicListBean.RetvalueBean.RecordsBean(
                                                JsonParseUtil.getInt(jsonObject1, "comment_num"),
                                                JsonParseUtil.getStr(jsonObject1, "img"),
                                                JsonParseUtil.getInt(jsonObject1, "type"),
                                                JsonParseUtil.getStr(jsonObject1, "content"),
                                                JsonParseUtil.getInt(jsonObject1, "uid"),
                                                JsonParseUtil.getDouble(jsonObject1, "price"),
                                                JsonParseUtil.getStr(jsonObject1, "addtime"),
                                                JsonParseUtil.getInt(jsonObject1, "praise_num"),
                                                JsonParseUtil.getStr(jsonObject1, "name"),
                                                JsonParseUtil.getInt(jsonObject1, "id"),
                                                JsonParseUtil.getInt(jsonObject1, "ispraise"),
                                                JsonParseUtil.getInt(jsonObject1, "status"),
                                                imgs,
                                                zans,
                                                comments);

                                        moreList.add(data);
                                    }
                                    // With no first page loaded, or an empty one, the parsed page
                                    // is dropped and the view is not notified. An empty next page
                                    // still reaches notifyAdapter, carrying the same last id as
                                    // before.
                                    if (list != null && list.size() != 0) {
                                        list.addAll(moreList);
                                        // Example: a list of 10 records followed by a next page of
                                        // 10 ending with id 31 grows the list to 20 and calls
                                        // notifyAdapter(31).
                                        getView().notifyAdapter(list.get(list.size() - 1).getId());
                                    }

                                } else {

                                    // A non-200 code shows errdes and leaves the list unchanged.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String error) {

                            // A failed load-more also calls showDynamicList(null), exactly as a
                            // failed first load does, so the view cannot tell the two apart here.
                            // The list field is not cleared.
                            getView().showErr();
                            getView().showDynamicList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            // As in getDynamicList, loading is hidden and refresh stopped here
                            // regardless of which success branch ran.
                            getView().hideLoading();
                            getView().stopRefresh();
                        }
                    });
        }
    }

}
