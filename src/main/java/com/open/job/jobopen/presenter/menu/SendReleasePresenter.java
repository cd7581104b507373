/*
 * Publishes a new demand by POSTing eleven caller-supplied string fields plus the stored user id,
 * and calls showResult on a ResultIView when the server answers with code "200". Any other code
 * shows errdes as a toast, and a failure shows the error state. Loading is shown in onBefore and
 * hidden in onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONObject;

public class SendReleasePresenter extends BasePresenter<ResultIView> {
    /**
     * All values arrive as strings and are sent unchanged; this method does no conversion or range
     * checking.
     */
    public void sendRelease(String classtwoid, String title, String content, String minprice,
                            String maxprice, String stratday, String endday, String certificate,
                            String beizhu, String is_thirdParty, String communicationCount){
        // Nothing is posted without an attached view, because the user id is read through the
        // view's context.
        if (isViewAttached()){
            String data = SpUtil.getInstance(getView().getContext()).getString(
                    "user_id", "");
            String url = UrlConfig.sendRelease;
            // Keys and values are matched by position, so both lists must keep the same order and
            // length of twelve. The stored user id is placed eleventh to line up with userid, and
            // is_thirdParty is sent under the lowercase key is_thirdparty.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("classtwoid", "title", "content", "minprice", "maxprice",
                            "stratday", "endday", "certificate", "beizhu",
                            "is_thirdparty", "userid", "communicationcount")
                    .paramValue(classtwoid, title, content, minprice, maxprice, stratday, endday,
                            certificate, beizhu, is_thirdParty, data, communicationCount)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onSuccess(String data) {
                            try{
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")){
                                    // Only the code decides success; no data from the response
                                    // reaches the view.
                                    getView().showResult();
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            }catch (Exception e){
                                // Catches any Exception, not only JSONException, so an error
                                // thrown while reading the response or calling the view is printed
                                // and not passed on.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Failure only shows the error state, and loading is hidden later in
                            // onComplete.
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
