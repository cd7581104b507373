/*
 * Loads the records of others who viewed the user, from the whosawme GET endpoint, and passes them
 * to a FootprintIView. getFromOther fetches a page of ten after lastid, replaces the shared list
 * field with its records and shows that list. getFromOtherMore fetches a further page, appends it
 * to the field and sends the view only the id of the last record held. Each JSON record is parsed
 * into a BodyBean from its body entry and a RecordsBean around it. Calling getFromOther again
 * discards any pages appended so far.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.FootprintIView;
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

/**
 * The list field is per instance, so appended pages are kept only while the same presenter serves
 * both methods.
 */
public class FootFromOtherPresenter extends BasePresenter<FootprintIView>{
    /**
     * Null until getFromOther or getFromOtherMore parses a "200" reply; after that it is replaced on each reload and
     * extended by getFromOtherMore.
     */
    private List<FootprintBean.RetvalueBean.RecordsBean> list;
    /**
     * Requests the first page for the view; flag is accepted but both branches below make the same
     * showFootprint call.
     */
    public void getFromOther(final boolean flag, int lastid) {
        // Without an attached view no request is made, because the context and all callbacks
        // depend on getView().
        if (isViewAttached()){
            // An absent user_id yields the empty default, which is still placed in the query.
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            // Example: uid "7" and lastid 40 give whosawme + "?uid=7&lastid=40&pagesize=10".
            String url = UrlConfig.whosawme+"?uid="+uid+"&lastid="+lastid+"&pagesize=10";
            // The GET model is picked by its class name string; the callback hooks run the view's
            // loading, error and refresh indicators.
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    JSONArray jsonArray;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("code");
                        // Any code other than "200" skips parsing and shows errdes as a toast, so
                        // the field keeps its earlier records.
                        if (code.equals("200")){
                            // Both retvalue and its records entry are read as text and parsed
                            // again; a missing key raises JSONException, handled by the catch
                            // below.
                            JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                            jsonArray=new JSONArray(object.getString("records"));
                            // Assigning a new list here drops all earlier pages; a parse failure
                            // inside the loop leaves the field holding only the records added
                            // before it.
                            list = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++) {
                                // Every array element is parsed again from its text form, and its
                                // body entry likewise, before values are read by key.
                                JSONObject object1=new JSONObject(jsonArray.get(i).toString());
                                JSONObject object2=new JSONObject(object1.getString("body"));
                                // The body constructor takes seventeen values by position, so the
                                // key order here has to follow its parameter order.
                                FootprintBean.RetvalueBean.RecordsBean.BodyBean  bodyBean=new FootprintBean.RetvalueBean.RecordsBean.
                                        BodyBean(JsonParseUtil.getStr(object2,"business_name"), JsonParseUtil.getStr(object2,"img"), JsonParseUtil.getDouble(object2,"maxprice"),
                                        JsonParseUtil.getStr(object2,"city"), JsonParseUtil.getStr(object2,"industry"), JsonParseUtil.getStr(object2,"label"),
                                        JsonParseUtil.getStr(object2,"title"), JsonParseUtil.getInt(object2,"follow"), JsonParseUtil.getStr(object2,"content"),
                                        JsonParseUtil.getInt(object2,"praise"), JsonParseUtil.getInt(object2,"realname"), JsonParseUtil.getDouble(object2,"minprice"),
                                        JsonParseUtil.getInt(object2,"member_status"), JsonParseUtil.getInt(object2,"identity"), JsonParseUtil.getStr(object2,"name"),
                                        JsonParseUtil.getInt(object2,"id"), JsonParseUtil.getInt(object2,"order"));

                                // The record combines uid, addtime, id, type, the body and
                                // footprint_id; its id is the value later passed to notifyAdapter.
                                final FootprintBean.RetvalueBean.RecordsBean recordsBean = new FootprintBean.RetvalueBean.RecordsBean(
                                        JsonParseUtil.getInt(object1,"uid"), JsonParseUtil.getStr(object1,"addtime"), JsonParseUtil.getInt(object1,"id"),
                                        JsonParseUtil.getInt(object1,"type"), bodyBean, JsonParseUtil.getInt(object1,"footprint_id")
                                );
                                list.add(recordsBean);
                            }
                            // The field is handed over directly, so the list object the view gets
                            // is the one getFromOtherMore appends to.
                            if (flag) {
                                getView().showFootprint(list);
                            } else {
                                getView().showFootprint(list);
                            }
                        }else {
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        // Parse errors are printed only, with no view update or error display.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed request shows the error state and sends a null list, so the view
                    // has to handle null.
                    getView().showErr();
                    getView().showFootprint(null);
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    // Undoes showLoading from onBefore and stops refresh, which onFailure also
                    // stops.
                    getView().hideLoading();
                    getView().stopRefresh();
                }
            });
        }
    }

    /**
     * Loads the page after lastid and adds it to the end of the shared field, then reports the id
     * of the last record held.
     */
    public void getFromOtherMore(int lastid) {
        if (isViewAttached()){
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.whosawme+"?uid="+uid+"&lastid="+lastid+"&pagesize=10";
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    JSONArray jsonArray;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        // This local list hides the field of the same name, so the field is named
                        // through FootFromOtherPresenter.this below.
                        List<FootprintBean.RetvalueBean.RecordsBean> list;
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                            jsonArray=new JSONArray(object.getString("records"));
                            list = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject object1=new JSONObject(jsonArray.get(i).toString());
                                JSONObject object2=new JSONObject(object1.getString("body"));
                                FootprintBean.RetvalueBean.RecordsBean.BodyBean  bodyBean=new FootprintBean.RetvalueBean.RecordsBean.
                                        BodyBean(JsonParseUtil.getStr(object2,"business_name"), JsonParseUtil.getStr(object2,"img"), JsonParseUtil.getDouble(object2,"maxprice"),
                                        JsonParseUtil.getStr(object2,"city"), JsonParseUtil.getStr(object2,"industry"), JsonParseUtil.getStr(object2,"label"),
                                        JsonParseUtil.getStr(object2,"title"), JsonParseUtil.getInt(object2,"follow"), JsonParseUtil.getStr(object2,"content"),
                                        JsonParseUtil.getInt(object2,"praise"), JsonParseUtil.getInt(object2,"realname"), JsonParseUtil.getDouble(object2,"minprice"),
                                        JsonParseUtil.getInt(object2,"member_status"), JsonParseUtil.getInt(object2,"identity"), JsonParseUtil.getStr(object2,"name"),
                                        JsonParseUtil.getInt(object2,"id"), JsonParseUtil.getInt(object2,"order"));

                                final FootprintBean.RetvalueBean.RecordsBean recordsBean = new FootprintBean.RetvalueBean.RecordsBean(
                                        JsonParseUtil.getInt(object1,"uid"), JsonParseUtil.getStr(object1,"addtime"), JsonParseUtil.getInt(object1,"id"),
                                        JsonParseUtil.getInt(object1,"type"), bodyBean, JsonParseUtil.getInt(object1,"footprint_id")
                                );
                                list.add(recordsBean);
                            }
                            // The field is still null if getFromOther never succeeded, so it is
                            // created here.
                            if (FootFromOtherPresenter.this.list == null) {
                                FootFromOtherPresenter.this.list = new ArrayList<>();
                            }
                            // Example: 20 records held plus a page of 4 make 24, and the id of the
                            // entry at index 23 is sent below.
                            FootFromOtherPresenter.this.list.addAll(list);
                            // The last id comes from the combined list, so an empty page repeats
                            // the previous last id, and an empty combined list sends no id.
                            if (!FootFromOtherPresenter.this.list.isEmpty()) {
                                getView().notifyAdapter(FootFromOtherPresenter.this.list.get(FootFromOtherPresenter.this.list.size() - 1).getId());
                            }
                        }else {
                            // On a non-200 reply nothing is appended and notifyAdapter is not
                            // called.
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    getView().showErr();
                    // Even on a failed load-more request the view receives null through
                    // showFootprint.
                    getView().showFootprint(null);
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
