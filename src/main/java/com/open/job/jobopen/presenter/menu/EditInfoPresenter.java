/*
 * Saves a user's edited profile by posting eleven fields to the server. On a "200" reply it passes
 * the image value that was sent to EditInfoIView.showInfo. Other codes are toasted with the
 * server's errdes text. A request failure only calls showErr, leaving hideLoading to onComplete.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.EditInfoIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EditInfoPresenter extends BasePresenter<EditInfoIView> {
    /**
     * All arguments are strings and are posted unchanged, with userid going out under the key id.
     * Each key pairs with the value in the same position, so adding a field means adding to both
     * lists at the same index.
     */
    public void editInfo(String userid, String name, String img, String city, String type, String label, String profile, String jobImg, String quaName, String quaImg, String data){
        if (isViewAttached()){
            String url = UrlConfig.editInfo;
            DataModel.request("com.open.job.jobopen.model.base.PostModel").url(url)
                    .paramKey("id","name","img","city","type","label","profile","jobImg","quaName","quaImg","data")
                    .paramValue(userid,name,img,city,type,label,profile, jobImg,quaName,quaImg,data)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getString("code").equals("200")){
                                    // The image shown is the img argument captured from the call,
                                    // not a value read from the reply.
                                    getView().showInfo(img);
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
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });

        }
    }
}
