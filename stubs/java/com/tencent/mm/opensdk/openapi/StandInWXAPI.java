// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): registers the app and reports WeChat installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

class StandInWXAPI implements IWXAPI {

    private final Context context;
    private String appId;

    StandInWXAPI(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return 0x27000D00;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }
}
