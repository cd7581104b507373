/*
 * Fetches a user's dynamic feed page by page and keeps the pages loaded so far in the list field.
 * getDynamicList requests a page of ten records with GET. It parses each record, with its images,
 * listed users and comments, into a RecordsBean, replaces the field with the new page and passes
 * it to showDynamicList. getDynamicListMore parses the next page the same way, appends it to the
 * field and calls notifyAdapter with the id of the last held record. A later page therefore only
 * takes effect after getDynamicList has succeeded with a non-empty page, and both methods share
 * the one field.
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

public class PersonalDynamicsPresenter extends BasePresenter<DynamicListIView> {

    /**
     * Holds the records loaded so far: replaced on each successful getDynamicList and extended by
     * getDynamicListMore. The object given to showDynamicList is this field itself, so later
     * appends change that same list. It stays null until the first successful refresh.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;

    /**
     * 获取个人动态信息
     *
     * @param id 用户id
     * @param isRefresh 是否刷新
     * @param lastid 最后一个动态id
     */
    public void getDynamicList(String id, boolean isRefresh, int lastid) {
        // Without an attached view nothing is requested.
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            // The page size is fixed at ten and lastid is sent as given. For example, id "7" and
            // lastid 0 give "?id=7&lastid=0&pagesize=10&uid=" followed by the stored user id.
            // Neither id is URL-encoded.
            String s = UrlConfig.getPersonalDynamics +
                    "?id=" + id+"&lastid="+lastid+"&pagesize=10&uid=" + uid;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(s)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // getString turns a numeric code into text, so both 200 and "200"
                                // pass this string comparison.
                                if (jsonObject.getString("code").equals("200")) {
                                    // The field is replaced before parsing. If a later record
                                    // throws JSONException, the field keeps only the records
                                    // parsed up to that point and the view is not told.
                                    list = new ArrayList<>();
                                    // retvalue is read as a string and parsed again, and then its
                                    // "records" array is walked in order; a missing key in any
                                    // record aborts the whole page.
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < records.length(); i++) {
                                        // Each record element is turned into text and parsed again
                                        // as an object before its nested arrays are read.
                                        JSONObject jsonObject1 = new JSONObject(records.get(i).toString());


                                        List<String> list1 = new ArrayList<>();
                                        // Each image entry is kept in its toString form, so
                                        // strings pass through unchanged and other JSON values
                                        // become their text.
                                        JSONArray imgs = new JSONArray(jsonObject1.getString("imgs"));
                                        for (int j = 0; j < imgs.length(); j++) {
                                            list1.add(imgs.get(j).toString());
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.UsersBean> usersBeanList = new ArrayList<>();
                                        // The users listed with a record become UsersBean(name,
                                        // id) in array order.
                                        JSONArray users = new JSONArray(jsonObject1.getString("users"));
                                        for (int k = 0; k < users.length(); k++) {
                                            JSONObject user = new JSONObject(users.get(k).toString());
                                            DynamicListBean.RetvalueBean.RecordsBean.UsersBean usersBean = new
                                                    DynamicListBean.RetvalueBean.RecordsBean.UsersBean(
                                                    JsonParseUtil.getStr(user, "name"),
                                                    JsonParseUtil.getInt(user, "id")
                                            );
                                            usersBeanList.add(usersBean);
                                        }
                                        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> commentBeanList = new ArrayList<>();
                                        // Comment entries map to CommentBean in the constructor's
                                        // order: uid2 read as a string, uid1 as an int, then
                                        // name2, name1 and content. Reordering these reads would
                                        // mismatch types or fields.
                                        JSONArray comment = new JSONArray(jsonObject1.getString("comment"));
                                        for (int l = 0; l < comment.length(); l++) {
                                            JSONObject commentObj = new JSONObject(comment.get(l).toString());
                                            DynamicListBean.RetvalueBean.RecordsBean.CommentBean commentBean = new
                                                    DynamicListBean.RetvalueBean.RecordsBean.CommentBean(
                                                    JsonParseUtil.getStr(commentObj, "uid2"),
                                                    JsonParseUtil.getInt(commentObj, "uid1"),
                                                    JsonParseUtil.getStr(commentObj, "name2"),
                                                    JsonParseUtil.getStr(commentObj, "name1"),
                                                    JsonParseUtil.getStr(commentObj, "content")
                                            );
                                            commentBeanList.add(commentBean);
                                        }

                                        // Scalar record fields are read through JsonParseUtil,
                                        // price as a double, and the three lists built above are
                                        // attached last; the argument order must follow the
                                        // RecordsBean constructor.
                                        DynamicListBean.RetvalueBean.RecordsBean recordsBean = new DynamicListBean.RetvalueBean.RecordsBean(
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
                                                list1,
                                                usersBeanList,
                                                commentBeanList
                                        );
                                        list.add(recordsBean);
                                    }
                                    // Either branch sends the whole freshly parsed page, which is
                                    // also the field, to showDynamicList.
                                    if (isRefresh) {
                                        getView().showDynamicList(list);
                                    } else {
                                        getView().showDynamicList(list);
                                    }
                                } else {
                                    // A non-200 reply leaves the field untouched and only toasts
                                    // errdes.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            // After an error the view also gets null and its refresh indicator is
                            // stopped, so the list view must accept null.
                            getView().showDynamicList(null);
                            getView().stopRefresh();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            // onComplete ends the refresh indicator as well as hiding loading.
                            getView().stopRefresh();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }

    }

    /**
     * Loads the page after lastid with the same URL shape as getDynamicList and appends it to the
     * held records instead of replacing them. The view is told through notifyAdapter rather than
     * showDynamicList.
     */
    public void getDynamicListMore(String id, int lastid) {
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            String s = UrlConfig.getPersonalDynamics +
                    "?id=" + id+"&lastid="+lastid+"&pagesize=10&uid=" + uid;
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(s)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // This local list shadows the field, which is why the field is
                                    // reached as PersonalDynamicsPresenter.this.list below.
                                    // Because the new page is built here first, a parse error
                                    // leaves the held records unchanged.
                                    List<DynamicListBean.RetvalueBean.RecordsBean> list = new ArrayList<>();
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    JSONArray records = new JSONArray(retvalue.getString("records"));
                                    for (int i = 0; i < records.length(); i++) {
                                        JSONObject jsonObject1 = new JSONObject(records.get(i).toString());


                                        List<String> list1 = new ArrayList<>();
                                        // Images, users and comments are parsed exactly as in
                                        // getDynamicList, so any change to the record format must
                                        // be made in both methods.
                                        JSONArray imgs = new JSONArray(jsonObject1.getString("imgs"));
                                        for (int j = 0; j < imgs.length(); j++) {
                                            list1.add(imgs.get(j).toString());
                                        }

                                        List<DynamicListBean.RetvalueBean.RecordsBean.UsersBean> usersBeanList = new ArrayList<>();
                                        JSONArray users = new JSONArray(jsonObject1.getString("users"));
                                        for (int k = 0; k < users.length(); k++) {
                                            JSONObject user = new JSONObject(users.get(k).toString());
                                            DynamicListBean.RetvalueBean.RecordsBean.UsersBean usersBean = new
                                                    DynamicListBean.RetvalueBean.RecordsBean.UsersBean(
                                                    JsonParseUtil.getStr(user, "name"),
                                                    JsonParseUtil.getInt(user, "id")
                                            );
                                            usersBeanList.add(usersBean);
                                        }
                                        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> commentBeanList = new ArrayList<>();
                                        JSONArray comment = new JSONArray(jsonObject1.getString("comment"));
                                        for (int l = 0; l < comment.length(); l++) {
                                            JSONObject commentObj = new JSONObject(comment.get(l).toString());
                                            DynamicListBean.RetvalueBean.RecordsBean.CommentBean commentBean = new
                                                    DynamicListBean.RetvalueBean.RecordsBean.CommentBean(
                                                    JsonParseUtil.getStr(commentObj, "uid2"),
                                                    JsonParseUtil.getInt(commentObj, "uid1"),
                                                    JsonParseUtil.getStr(commentObj, "name2"),
                                                    JsonParseUtil.getStr(commentObj, "name1"),
                                                    JsonParseUtil.getStr(commentObj, "content")
                                            );
                                            commentBeanList.add(commentBean);
                                        }

                                        DynamicListBean.RetvalueBean.RecordsBean recordsBean = new DynamicListBean.RetvalueBean.RecordsBean(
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
                                                list1,
                                                usersBeanList,
                                                commentBeanList
                                        );
                                        list.add(recordsBean);
                                    }
                                    // Before any successful refresh, or with an empty held list,
                                    // the new page is ignored.
                                    if (PersonalDynamicsPresenter.this.list != null && PersonalDynamicsPresenter.this.list.size() != 0) {

                                        // For example, with ten held records and a new page of
                                        // ten, the field grows to twenty and notifyAdapter
                                        // receives the id of the twentieth record. An empty new
                                        // page leaves the size as it is and repeats the previous
                                        // last id.
                                        PersonalDynamicsPresenter.this.list.addAll(list);
                                        getView().notifyAdapter(PersonalDynamicsPresenter.this.list.get(PersonalDynamicsPresenter.this.list.size()-1).getId());
                                    }
                                } else {
                                    // A non-200 reply leaves the held records unchanged.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                            // Failure here also hands null to showDynamicList, the same as a
                            // failed refresh, and stops the refresh indicator.
                            getView().showDynamicList(null);
                            getView().stopRefresh();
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
