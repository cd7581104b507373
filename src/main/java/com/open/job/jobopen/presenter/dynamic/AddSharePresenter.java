/*
 * Records a share of a dynamic item by POSTing the item's id together with the current user's
 * stored id to the addShare endpoint.
 */
package com.open.job.jobopen.presenter.dynamic;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;

public class AddSharePresenter extends BasePresenter<ResultIView> {


    /**
     * dynamicID is sent as "id" and the stored "user_id" as "uid". The view is needed only for its
     * Context, which SpUtil uses to read the user id, so nothing is sent while no view is
     * attached.
     */
    public void addShare(String dynamicID) {
        if (isViewAttached()) {

            // If no user id has been stored, the default empty string is sent as uid.
            String resourceId = SpUtil.getInstance(getView().getContext()).getString("user_id", "");

            String url = UrlConfig.addShare;

            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id", "uid")
                    .paramValue(dynamicID, resourceId)
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {


                        }

                        @Override
                        public void onFailure(String error) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
