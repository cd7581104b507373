/*
 * Sends one POST to UrlConfig.getFoot carrying an id, the stored user id and a type, and does
 * nothing with the outcome. All four callback methods are empty, so the view is never updated.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AddFootIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;

public class AddFootPresenter extends BasePresenter<AddFootIView> {

    /**
     * Runs only with an attached view, which supplies the Context used to read user_id. The keys
     * id, uid and type take id, u_id and type in that order.
     */
    public void addFoot(String id,String type){
        if(isViewAttached()){
            String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id","");
            String url = UrlConfig.getFoot;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id","uid","type")
                    .paramValue(id,u_id,type)
                    .url(url)
                    .execute(new BaseCallback() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(Object response) {

                        }

                        @Override
                        public void onFailure(String errMsg) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
