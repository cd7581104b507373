/*
 * Requests the industry list from the server and passes the parsed records to the IndustryIView.
 * The reply's "retvalue" is an object whose "records" array holds one entry per industry, and each
 * entry becomes an IndustryBean.RetvalueBean.RecordsBean. A non-"200" code shows the server's
 * "errdes" toast, and a transport failure passes null to showIndustry.
 */
package com.open.job.jobopen.presenter.Login;

import com.open.job.jobopen.bean.login.IndustryBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.login.IndustryIView;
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

public class IndustryPresenter extends BasePresenter<IndustryIView> {


    /**
     * 获取所有行业列表
     */
    public void getIndustry() {
        String url = UrlConfig.getIndustry;
        DataModel.request(GetModel.class.getCanonicalName())
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        getView().hideLoading();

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
                                // Unlike the plain arrays used by the other list endpoints,
                                // "retvalue" here is an object, and the list sits one level deeper
                                // under "records".
                                JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
                                List<IndustryBean.RetvalueBean.RecordsBean> records = new ArrayList<>();
                                JSONArray jsonArray = new JSONArray(retvalue.getString("records"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject js = new JSONObject(jsonArray.get(i).toString());

                                    // Only id, flag, name and addtime are read; any other keys in
                                    // a record are ignored.
                                    int id = JsonParseUtil.getInt(js,"id"),flag = JsonParseUtil.getInt(js,"flag");
                                    String  name = JsonParseUtil.getStr(js, "name"),
                                            addTime = JsonParseUtil.getStr(js, "addtime");
                                    // Argument order is id, name, flag, addTime.
                                    records.add(new IndustryBean.RetvalueBean.RecordsBean(id, name, flag, addTime));
                                }
                                // An empty "records" array reaches the view as an empty, non-null
                                // list.
                                getView().showIndustry(records);
                            } else {
                                ToastUtils.show(jsonObject.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply prints a stack trace and leaves the view without
                            // any list.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // Null marks a failed request, so showIndustry must handle a null list.
                        getView().showIndustry(null);
                    }


                });
    }
}
