/*
 * Handles the callbacks the WeChat SDK delivers to this activity. onCreate and onNewIntent both
 * pass the launching intent to the shared API object, which calls back onReq or onResp. A
 * successful sign-in response hands its code to the presenter, and the presenter answers through
 * showOpenId or showError. Each of those paths, like every other request or response, ends by
 * finishing the activity.
 */
package com.open.job.jobopen.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.iView.IwxView;
import com.open.job.jobopen.presenter.OpenIdPrenter;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权/分享回调. A granted sign-in's code is exchanged for the openid, which goes to
 * BindingWChatPayActivity by broadcast; every other answer just closes this screen.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, IwxView {

    private OpenIdPrenter openIdPrenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openIdPrenter = new OpenIdPrenter();
        // The presenter must be attached before handleIntent runs, because onResp can call
        // getOpenId during this same onCreate.
        openIdPrenter.attachView(this);
        MyApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newer intent so that later getIntent calls see it rather than the one that
        // first created the activity.
        setIntent(intent);
        MyApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            //授权成功, 用code换openid
            openIdPrenter.getOpenId(((SendAuth.Resp) resp).code);
        } else {
            //授权取消/拒绝, 分享返回
            finish();
        }
    }

    @Override
    public void showOpenId(String openId) {
        Intent intent = new Intent("com.open.job.bind.wx.get.openid");
        intent.putExtra("wx_openid", openId);
        sendBroadcast(intent);
        finish();
    }

    @Override
    public void showError() {
        showErr();
        finish();
    }
}
