/*
 * Loads one published demand by its id with a POST and gives the view a RetvalueBean that wraps
 * the demand details together with two class names. The response's retvalue object holds cltwoname
 * and clonename directly, plus a nested demand object whose thirteen fields become a DemandBean. A
 * non-"200" code shows errdes as a toast, and a failure shows the error state. Loading is shown in
 * onBefore and hidden in onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.ReleaseDemeandInfoBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.ReleaseDemeandInfoIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseDemeandInfoPresenter extends BasePresenter<ReleaseDemeandInfoIView> {
    /*发布需求信息*/
    public void getDemeandInfo(int id){
        // Unlike most calls here, no user id is read; the attached view is still required before
        // anything is sent.
        if (isViewAttached()){
            String url = UrlConfig.releaseDemeandInfo;
            // A POST with the single key demandid, whose value is the int id converted to a
            // string.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("demandid")
                    .paramValue(String.valueOf(id))
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try{
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")){
                                    // The retvalue field is parsed as an object, and the demand
                                    // details sit one level deeper inside it.
                                    JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                    // The demand object is parsed from its string form, so a
                                    // missing demand key raises JSONException and no bean reaches
                                    // the view.
                                    JSONObject demand = new JSONObject(retvalue.getString("demand"));
                                    // Thirteen demand fields are passed by position, from id
                                    // through reason, so their order must match the DemandBean
                                    // constructor.
                                    ReleaseDemeandInfoBean.RetvalueBean.DemandBean demandBean = new
                                            ReleaseDemeandInfoBean.RetvalueBean.DemandBean(JsonParseUtil.getInt(demand, "id"),
                                                    JsonParseUtil.getInt(demand, "classoneid"),
                                                    JsonParseUtil.getInt(demand, "classtwoid"),
                                                    JsonParseUtil.getStr(demand, "title"),
                                                    JsonParseUtil.getStr(demand, "content"),
                                                    JsonParseUtil.getDouble(demand, "minprice"),
                                                    JsonParseUtil.getDouble(demand, "maxprice"),
                                                    JsonParseUtil.getInt(demand, "startday"),
                                                    JsonParseUtil.getInt(demand, "endday"),
                                                    JsonParseUtil.getStr(demand, "beizhu"),
                                                    JsonParseUtil.getInt(demand, "isthirdparty"),
                                                    JsonParseUtil.getStr(demand, "certificate"),
                                                    JsonParseUtil.getStr(demand, "reason")
                                            );

                                    // The two class names come from retvalue itself, not from
                                    // demand, and the outer bean takes cltwoname first, then
                                    // clonename, then the demand bean.
                                    ReleaseDemeandInfoBean.RetvalueBean bean = new ReleaseDemeandInfoBean.RetvalueBean(JsonParseUtil.getStr(retvalue, "cltwoname"),
                                            JsonParseUtil.getStr(retvalue, "clonename"),
                                            demandBean);

                                    // The view gets one bean, not a list.
                                    getView().showReleaseDemeandInfo(bean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            }catch (JSONException e){
                                // A parse error only prints a stack trace, and
                                // showReleaseDemeandInfo is not called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure only shows the error state; no null bean is passed to the
                            // view.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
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
