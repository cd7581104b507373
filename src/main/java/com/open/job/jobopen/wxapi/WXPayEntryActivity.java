/*
 * Turns the SDK's callback into an EventBus post. The launching intent, from onCreate or
 * onNewIntent, goes to the shared API, and onResp publishes only pay-type responses. Every
 * response and every request finishes the activity.
 */
package com.open.job.jobopen.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.WeiXinEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调: posts the result as WeiXinEvent type 3 (errCode 0 paid, -2 cancelled) to the
 * paying screen (PayActivity, ChargeActivity, SubscribePhoneActivity) and closes.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types finish the activity without posting, so subscribers see only
        // payment results. The errCode is passed on unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeiXinEvent(3, resp.errCode));
        }
        finish();
    }
}
