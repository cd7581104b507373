/*
 * Posts a new chat order to the server. On a 200 response it hands the created order's title,
 * content, final price, user image and demand id back to the IMDemandIView. Server errors come
 * back as their errdes text, while a network failure or a null parse result shows a fixed retry
 * message. Loading is shown in onBefore and hidden in onComplete, each only while a view is
 * attached.
 */
package com.open.job.jobopen.im;

import com.open.job.jobopen.bean.SendOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;

public class IMDemandPresenter extends BasePresenter<IMDemandIView> {
    /**
     * Keys and values are paired by position, so the paramKey and paramValue orders must stay in
     * step: text goes to content, others to beizhu, money to price and days to day. isOnlyThird
     * true sends is_thirdparty "1", and false sends "2".
     */
    public void send( String title, String text, String money, String days,String others
            ,boolean isOnlyThird, String releaseUserId,String receiptUserId){
        // Nothing is sent if no view is attached, so a call made while the screen is paused is
        // dropped rather than queued.
        if (isViewAttached()){
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(UrlConfig.sendIMOrder)
                    .paramKey("title","content","beizhu","is_thirdparty","releaseuserid","receiptuserid",
                            "price","day")
                    .paramValue(title,text,others,isOnlyThird?"1":"2",releaseUserId,receiptUserId,money,days)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String t) {
                            SendOrderBean sendOrderBean = JsonParseUtil.fastBean(t, SendOrderBean.class);
                            if (sendOrderBean!=null){
                                // Any code other than the string 200 counts as failure.
                                // ultimatelyprice is turned into text before it reaches the view.
                                if (sendOrderBean.getCode().equals("200")){
                                    getView().sendSuccess(sendOrderBean.getRetvalue().getTitle(),sendOrderBean.getRetvalue().getContent()
                                    ,sendOrderBean.getRetvalue().getUltimatelyprice()+"",sendOrderBean.getRetvalue().getUserimg(),
                                            sendOrderBean.getRetvalue().getDemandid());
                                }else {
                                    getView().showToast(sendOrderBean.getErrdes());
                                }
                            }else {
                                getView().showToast("生成订单失败，请稍后再试！");
                            }

                        }

                        @Override
                        public void onFailure(String message) {
                            if (isViewAttached()){
                                getView().showToast("生成订单失败，请稍后再试！");
                            }
                        }

                        @Override
                        public void onBefore() {
                            if (isViewAttached()){
                                getView().showLoading();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (isViewAttached()){
                                getView().hideLoading();
                            }
                        }
                    });
        }  }

}
