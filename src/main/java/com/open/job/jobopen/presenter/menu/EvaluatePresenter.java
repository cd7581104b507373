/*
 * Submits ratings and written reviews for a demand or order and reports success to a ResultIView.
 * evaluateOrder and evaluateDemand send a demand id with the enterprise or personal text and star
 * class as a GET query. phoneDemandEvaluate and phoneOrderEvaluate instead post an order id with
 * the same kind of data to other endpoints. All four share one callback shape: loading is shown
 * first, a "200" code calls showResult, any other code toasts errdes, a failure shows the error
 * and hides loading, and completion hides loading.
 */
package com.open.job.jobopen.presenter.menu;

import android.net.Uri;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluatePresenter extends BasePresenter<ResultIView> {
    /**
     * The star class arrives as a string and is passed through as text, so it is not checked as a
     * number here.
     */
    public void evaluateOrder(int demandid,String enterpriseevaluation,String enterprisestarclass){
        if (isViewAttached()){
            // The evaluation text and star class are encoded before being appended to the query.
            String url = UrlConfig.evaluateOrder+"?demandid="+demandid+"&enterpriseevaluation="+Uri.encode(enterpriseevaluation)+"&enterprisestarclass="+Uri.encode(enterprisestarclass);
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")){
                            getView().showResult();
                        }else {
                            ToastUtils.show(object.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().hideLoading();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });

        }
    }
    /**
     * Same flow as evaluateOrder, but against the evaluateDemand endpoint and carrying the
     * personal review fields instead of the enterprise ones.
     */
    public void evaluateDemand(int demandid,String personalevaluation,String personalstarclass){
        if (isViewAttached()){
            // The free text is encoded before being joined into the URL, as in evaluateOrder.
            String url = UrlConfig.evaluateDemand+"?demandid="+demandid
                    +"&personalevaluation="+Uri.encode(personalevaluation)+"&personalstarclass="+Uri.encode(personalstarclass);
            DataModel.request("com.open.job.jobopen.model.base.GetModel").url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")){
                            getView().showResult();
                        }else {
                            ToastUtils.show(object.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().hideLoading();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });

        }
    }
    /**
     * The values are handed over through paramKey and paramValue rather than joined into the URL,
     * so no Uri.encode call is made. The order id here is a string, unlike the int demand id used
     * by the GET variants.
     */
    public void phoneDemandEvaluate(String orderid, String personalevaluation, String personalstarclass){
        if (isViewAttached()){
            String url = UrlConfig.ordercommentbylaunchuser;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").paramKey("orderid","personalevaluation","personalstarclass")
                    .paramValue(orderid,personalevaluation,personalstarclass)
                    .url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only code is checked on success; no other field of the reply is read
                        // before showResult.
                        if (object.getString("code").equals("200")){
                            getView().showResult();
                        }else {
                            ToastUtils.show(object.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().hideLoading();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });
        }
    }
    /**
     * Mirrors phoneDemandEvaluate but posts to the ordercommentbyexpertuser endpoint, carrying the
     * enterprise review and star class.
     */
    public void phoneOrderEvaluate(String orderid, String enterpriseevaluation, String enterprisestarclass){
        if (isViewAttached()){
            String url = UrlConfig.ordercommentbyexpertuser;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").paramKey("orderid","personalevaluation","personalstarclass")
                    .paramValue(orderid,enterpriseevaluation,enterprisestarclass)
                    .url(url).execute(new BaseCallback<String>() {
                @Override
                public void onBefore() {
                    getView().showLoading();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("code").equals("200")){
                            getView().showResult();
                        }else {
                            ToastUtils.show(object.getString("errdes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    getView().showErr();
                    getView().hideLoading();
                }

                @Override
                public void onComplete() {
                    getView().hideLoading();
                }
            });
        }
    }
}
