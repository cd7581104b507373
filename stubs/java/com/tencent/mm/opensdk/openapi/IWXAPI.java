// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Turns the intent WeChat started an entry activity with back into its answer, for the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
