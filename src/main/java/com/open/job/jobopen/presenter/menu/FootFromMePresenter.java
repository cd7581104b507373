/*
 * Loads the user's own footprint records from a paged GET endpoint and passes them to a
 * FootprintIView. getFromMe fetches a page, rebuilds the shared list field from it and shows that
 * list; getFromMeMore fetches a further page, appends it to the same field and reports the id of
 * the last record held. Both read the user id from SpUtil, ask for ten records after the given
 * lastid, and turn each JSON record into a RecordsBean wrapping a BodyBean. A later getFromMe call
 * drops any pages appended by getFromMeMore, because it replaces the field.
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
 * Each instance has its own list, so only the two methods of the same instance share the appended
 * pages.
 */
public class FootFromMePresenter extends BasePresenter<FootprintIView> {
    /**
     * Replaced by a new list on each first-page load and extended by getFromMeMore; it stays null
     * until a page has been parsed with code "200".
     */
    private List<FootprintBean.RetvalueBean.RecordsBean> list;
    /**
     * Fetches one page of up to ten records after lastid and shows it as the whole list; the view
     * receives the same call whatever the value of flag.
     */
    public void getFromMe(final boolean flag, int lastid) {
        // Nothing is requested without an attached view, since the SpUtil context and every
        // callback go through getView().
        if (isViewAttached()){
            // Falls back to an empty string when no user id is stored, so the query then carries
            // an empty uid value.
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            // Example: uid "12" and lastid 0 give getfootprintlist +
            // "?uid=12&lastid=0&pagesize=10"; the page size is fixed at ten.
            String url = UrlConfig.getfootprintlist+"?uid="+uid+"&lastid="+lastid+"&pagesize=10";
            // The model is chosen by its class name string, here the GET variant, and the callback
            // receives the raw response body as a String.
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
                        // Only code "200" leads to parsing; any other code shows the server's
                        // errdes text as a toast and leaves the field and the view as they were.
                        if (code.equals("200")){
                            // retvalue is read as text and parsed again, then its records entry is
                            // parsed as an array; a missing key throws JSONException, which is
                            // caught below.
                            JSONObject object = new JSONObject(jsonObject.getString("retvalue"));
                            jsonArray=new JSONArray(object.getString("records"));
                            // The field is replaced before the loop, so earlier pages are dropped;
                            // if parsing fails partway, the field keeps only the records built so
                            // far.
                            list = new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++) {
                                // Each element is turned back into text and parsed as a
                                // JSONObject, and its body entry is parsed the same way.
                                JSONObject object1=new JSONObject(jsonArray.get(i).toString());
                                JSONObject object2=new JSONObject(object1.getString("body"));
                                // The seventeen body values are passed by position, so their order
                                // must match the BodyBean constructor.
                                FootprintBean.RetvalueBean.RecordsBean.BodyBean  bodyBean=new FootprintBean.RetvalueBean.RecordsBean.
                                        BodyBean(JsonParseUtil.getStr(object2,"business_name"), JsonParseUtil.getStr(object2,"img"), JsonParseUtil.getDouble(object2,"maxprice"),
                                        JsonParseUtil.getStr(object2,"city"), JsonParseUtil.getStr(object2,"industry"), JsonParseUtil.getStr(object2,"label"),
                                        JsonParseUtil.getStr(object2,"title"), JsonParseUtil.getInt(object2,"follow"), JsonParseUtil.getStr(object2,"content"),
                                        JsonParseUtil.getInt(object2,"praise"), JsonParseUtil.getInt(object2,"realname"), JsonParseUtil.getDouble(object2,"minprice"),
                                        JsonParseUtil.getInt(object2,"member_status"), JsonParseUtil.getInt(object2,"identity"), JsonParseUtil.getStr(object2,"name"),
                                        JsonParseUtil.getInt(object2,"id"), JsonParseUtil.getInt(object2,"order"));

                                // The record's own id is what getFromMeMore later reports to the
                                // view, apart from the body's id and footprint_id.
                                final FootprintBean.RetvalueBean.RecordsBean recordsBean = new FootprintBean.RetvalueBean.RecordsBean(
                                        JsonParseUtil.getInt(object1,"uid"), JsonParseUtil.getStr(object1,"addtime"), JsonParseUtil.getInt(object1,"id"),
                                        JsonParseUtil.getInt(object1,"type"), bodyBean, JsonParseUtil.getInt(object1,"footprint_id")
                                );
                                list.add(recordsBean);
                            }
                            // The field itself is passed, so the view gets the same list object
                            // that getFromMeMore later appends to.
                            if (flag) { getView().showFootprint(list); } else { getView().showFootprint(list); }
                        }else {
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        // A parse error is only printed; the view gets neither a list nor an error
                        // call on this path.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    // On a failed request the view shows its error state and is given a null list,
                    // so showFootprint must accept null.
                    getView().showErr();
                    getView().showFootprint(null);
                    getView().stopRefresh();
                }

                @Override
                public void onComplete() {
                    // Pairs with showLoading in onBefore; refresh is stopped here as well as in
                    // onFailure.
                    getView().hideLoading();
                    getView().stopRefresh();
                }
            });
        }
    }

    /**
     * Fetches the next page after lastid and appends it to the shared field instead of replacing
     * it; the view gets the last record's id rather than the list.
     */
    public void getFromMeMore(int lastid) {
        if (isViewAttached()){
            final String uid = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.getfootprintlist+"?uid="+uid+"&lastid="+lastid+"&pagesize=10";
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
                        // This local list shadows the field, which is why the field is reached
                        // through FootFromMePresenter.this below.
                        List<FootprintBean.RetvalueBean.RecordsBean> list;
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
                            // Starts a new list if getFromMe has not yet filled the field.
                            if (FootFromMePresenter.this.list == null) { FootFromMePresenter.this.list = new ArrayList<>(); }
                            // Example: with 10 records already held and a page of 3, the field
                            // grows to 13 entries and the next step sends the id at index 12.
                            FootFromMePresenter.this.list.addAll(list);
                            // On an empty page this reads the last record already held; if nothing
                            // is held at all, the view is not notified.
                            if (!FootFromMePresenter.this.list.isEmpty()) {
                                getView().notifyAdapter(FootFromMePresenter.this.list.get(FootFromMePresenter.this.list.size() - 1).getId());
                            }
                        }else {
                            // A non-200 reply appends nothing and does not call notifyAdapter.
                            ToastUtils.show(jsonObject.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    getView().showErr();
                    // A failed load-more request passes null to showFootprint, just as a failed
                    // first load does.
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
