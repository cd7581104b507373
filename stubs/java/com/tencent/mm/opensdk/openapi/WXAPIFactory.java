// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): makes the app's handle.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // This stub ignores checkSignature, which the real SDK uses to check the WeChat app's
        // signature.
        return new StandInWXAPI(context.getApplicationContext(), appId);
    }
}
