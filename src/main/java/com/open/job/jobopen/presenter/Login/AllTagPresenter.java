/*
 * Fetches the full two-level tag tree from the server and hands it to the AllTagIView as a list of
 * AllTagBean.RetvalueBean. A GET request is sent only while a view is attached. Loading is shown
 * before the request and hidden on completion. A "200" reply is parsed into one entry per
 * top-level item, each made of a "clone" object and its "listtwoclass" children. Any other code
 * shows "errdes" as a toast, and a transport failure calls showErr on the view.
 */
package com.open.job.jobopen.presenter.Login;

import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.login.AllTagIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.GetModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTagPresenter extends BasePresenter<AllTagIView> {


    /**
     * 获取所有标签
     */
    public void getAllTag() {
        // The attachment check happens only once, before sending. The callbacks below call
        // getView() later without checking again.
        if (isViewAttached()) {
            String url = UrlConfig.getAllTag;
            DataModel.request(GetModel.class.getCanonicalName())
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {
                                    List<AllTagBean.RetvalueBean> retvalueBeans = new ArrayList<>();
                                    // Each element of this array is one top-level tag that carries
                                    // its own child list.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("retvalue"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject js = new JSONObject(jsonArray.get(i).toString());

                                        // The text of "listtwoclass" is parsed as an array. If the
                                        // key is missing, a JSONException is thrown, and the whole
                                        // tree is dropped, not just this entry.
                                        JSONArray listtwoclass = new JSONArray(js.getString("listtwoclass"));
                                        List<AllTagBean.RetvalueBean.ListtwoclassBean> listtwoclassBeans = new ArrayList<>();
                                        // The inner loop builds the child list first, so it is
                                        // complete before the parent bean is created.
                                        for (int j = 0; j < listtwoclass.length(); j++) {
                                            JSONObject list = new JSONObject(listtwoclass.get(j).toString());
                                            int id = JsonParseUtil.getInt(list,"id"),
                                                    pid = JsonParseUtil.getInt(list,"pid");
                                            String classname = JsonParseUtil.getStr(list, "classname");
                                            // The constructor order is id, classname, pid, which
                                            // differs from the order the values are read in.
                                            listtwoclassBeans.add(new AllTagBean.RetvalueBean.ListtwoclassBean(
                                                    id,
                                                    classname,
                                                    pid
                                            ));
                                        }
                                        // "clone" holds the top-level tag's own fields as a nested
                                        // object, read from its text form.
                                        JSONObject clone = new JSONObject(js.getString("clone"));
                                        // These names are new locals in the outer loop's scope.
                                        // The inner loop's id, pid and classname went out of scope
                                        // when that loop ended.
                                        int id = JsonParseUtil.getInt(clone,"id"),
                                                type = JsonParseUtil.getInt(clone,"type"),
                                                rank = JsonParseUtil.getInt(clone,"rank"),
                                                pid = JsonParseUtil.getInt(clone,"pid"),
                                                flag = JsonParseUtil.getInt(clone,"flag");
                                        String classname = JsonParseUtil.getStr(clone, "classname"),
                                                addtime = JsonParseUtil.getStr(clone, "addtime");

                                        // The positional order is id, classname, type, pid, rank,
                                        // addtime, flag, which does not match the declaration
                                        // order above, so any edit must follow the constructor.
                                        AllTagBean.RetvalueBean.CloneBean cloneBean = new AllTagBean.RetvalueBean.CloneBean(
                                                id,
                                                classname,
                                                type,
                                                pid,
                                                rank,
                                                addtime,
                                                flag
                                        );
                                        // Each result pairs one parent tag with its already-built
                                        // child list.
                                        retvalueBeans.add(new AllTagBean.RetvalueBean(
                                                cloneBean,
                                                listtwoclassBeans)
                                        );
                                    }
                                    // The view receives the tree only once every item has parsed.
                                    // One bad item produces no call at all.
                                    getView().showAllTag(retvalueBeans);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                // On a parse error the view receives no list and no error call,
                                // only a printed stack trace.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // Only network-level failures reach showErr. Server error codes are
                            // shown as a toast instead.
                            getView().showErr();
                        }


                    });

        }

    }
}
