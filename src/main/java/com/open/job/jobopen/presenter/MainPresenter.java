/*
 * Loads a paged user list for the main screen by POST to UrlConfig.getUserList and hands the
 * records to MainIView. requestList fetches page 1, 20 rows per page, and replaces the cached
 * list. requestListMore fetches the page held in page, appends the rows to that same list and
 * passes the whole list back. The two methods share records and page, so requestList should run
 * first: it resets page to 2, and each non-empty later page moves it up by one.
 */
package com.open.job.jobopen.presenter;

import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.MainIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainIView> {

    private String NetCode = "";
    private int LOGIN_JUMP = 1;
    private int REGIST_JUMP = 2;
    /**
     * Next page number that requestListMore will send. For example, after a successful refresh it
     * is 2, a non-empty page-2 reply makes it 3, and an empty reply leaves it at 2 so the next
     * call asks for page 2 again.
     */
    private int page = 2;//从第二开始+
    /**
     * Cached list shown by the view. A successful refresh replaces it and load-more grows it in
     * place, so the view always receives the accumulated rows rather than only the newest page.
     */
    private List<HomeListBean.RetvalueBean.RecordsBean> records;

    public void requestList(String userid, String lable) {

        if (isViewAttached()) {
            // The page sent here is fixed at "1" whatever the page field holds; with no view
            // attached the whole call does nothing.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.getUserList)
                    .paramKey("id", "page", "pagesize", "label")
                    .paramValue(userid, "1", "20", lable)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {

                            String str = response;
                            HomeListBean bean = JsonParseUtil.fastBean(str, HomeListBean.class);

                            // A failed parse, a missing retvalue and an empty record list are
                            // handled alike: a toast, null sent to the view, and records and page
                            // left untouched.
                            if (bean == null || bean.getRetvalue() == null || bean.getRetvalue().getRecords() == null || bean.getRetvalue().getRecords().size() == 0) {
                                getView().showToast("暂无用户，请稍后刷新..");
                                getView().showData(null, true);
                                return;
                            }

                            records = bean.getRetvalue().getRecords();
                            getView().showData(records, true);
                            // Reset after a successful refresh, so that load-more continues from
                            // page 2 instead of where an earlier scroll stopped.
                            page = 2;

                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            // Failure also ends pull-to-refresh and shows the error state;
                            // closeRefresh runs again in onComplete.
                            getView().showData(null, false);
                            getView().closeRefresh();
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                            getView().closeRefresh();
                        }
                    });
        }


    }

    public void requestListMore(String userid, String lable) {

        if (isViewAttached()) {
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.getUserList)
                    .paramKey("id", "page", "pagesize", "label")
                    .paramValue(userid, page + "", "20", lable)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {

                            String str = response;
                            HomeListBean bean = JsonParseUtil.fastBean(str, HomeListBean.class);
                            // Unlike the refresh path, a bad reply here only shows a toast and
                            // passes nothing to the view, so the rows already shown remain.
                            if (bean == null || bean.getRetvalue() == null) {
                                getView().showToast("服务器开小差了，请稍后加载..");
                                return;
                            }

                            // An empty page marks the end of the list: nothing is appended, the
                            // view is not updated and page does not advance.
                            if (bean.getRetvalue().getRecords() == null || bean.getRetvalue().getRecords().size() == 0) {
                                return;
                            } else {
                                // records normally already holds page 1. If requestList never returned
                                // records, an empty list is created before appending.
                                if (records == null) {
                                    records = new ArrayList<>();
                                }
                                records.addAll(bean.getRetvalue().getRecords());
                            }

                            // page advances only after rows were appended, so each page number
                            // keeps being requested until it returns rows.
                            getView().showData(records, false);
                            page++;

                        }

                        @Override
                        public void onFailure(String reasonObj) {
                            // A network failure sends null with false, the same flag the append
                            // path uses; records is kept, so a later success still appends to the
                            // existing rows.
                            getView().showData(null, false);
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }

    }

}
