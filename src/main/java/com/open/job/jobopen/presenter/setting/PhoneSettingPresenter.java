/*
 * Loads the list of paid phone plans a user already has. It posts userid to the search endpoint
 * and passes the parsed retvalue to showList when the code is "200". Loading wraps the request,
 * and transport errors go to showErr.
 */
package com.open.job.jobopen.presenter.setting;

import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.setting.PhoneSettingIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;

public class PhoneSettingPresenter extends BasePresenter<PhoneSettingIView> {

    /**
     * The user id comes from the caller here, not from SpUtil as in most presenters in this
     * package.
     */
    public void searchPayList(String userId) {
        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.searchPayList)
                    .paramKey("userid")
                    .paramValue(userId)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                                getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            PayPhoneListBean payPhoneList = JsonParseUtil.fastBean(response, PayPhoneListBean.class);
                            // When the bean cannot be parsed or the code is not "200", nothing is
                            // shown and no toast appears; the view keeps whatever list it had.
                            // retvalue is passed through as given, with no check for null.
                            if (payPhoneList != null && payPhoneList.getCode().equals("200")) {
                                getView().showList(payPhoneList.getRetvalue());
                            }
                        }

                        @Override
                        public void onFailure(String error) {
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
