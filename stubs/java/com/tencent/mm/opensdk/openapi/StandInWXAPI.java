// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): WeChat answers each request through the app's entry activities.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class StandInWXAPI implements IWXAPI {

    private static final String PREFS = "wechat_stand_in";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** For tests only: whether WeChat is installed on this device (it is, unless a test says not). */
    public static void setInstalled(Context context, boolean installed) {
        prefs(context).edit().putBoolean("installed", installed).commit();
    }

    /** For tests only: whether the user pays the WeChat Pay orders of this run of the app. */
    public static void setPaid(Context context, boolean paid) {
        prefs(context).edit().putBoolean("paid", paid).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return prefs(context).getBoolean("installed", true);
    }

    @Override
    public int getWXAppSupportAPI() {
        return isWXAppInstalled() ? 0x27000D00 : 0;
    }

    /**
     * WeChat's answer: a payment is cancelled (-2) unless a test has paid (0), a sign-in gives a
     * fresh authorisation code, a share succeeds. Payments answer through <package>.wxapi.
     * WXPayEntryActivity, the others through <package>.wxapi.WXEntryActivity.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (!isWXAppInstalled()) {
            return false;
        }
        // Requests are not checked here, so a missing field or an oversized thumbnail still gets
        // an answer, where the SDK's sendReq returns false.
        BaseResp resp;
        String entry = "WXEntryActivity";
        if (req instanceof PayReq) {
            PayResp payResp = new PayResp();
            payResp.prepayId = ((PayReq) req).prepayId;
            payResp.errCode = prefs(context).getBoolean("paid", false) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = payResp;
            entry = "WXPayEntryActivity";
        } else if (req instanceof SendAuth.Req) {
            SendAuth.Resp authResp = new SendAuth.Resp();
            authResp.code = UUID.randomUUID().toString().replace("-", "");
            authResp.state = ((SendAuth.Req) req).state;
            resp = authResp;
        } else if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
        } else {
            return false;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        context.startActivity(new Intent()
                .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("wx_command")) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt("wx_command")) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                resp = new PayResp();
                break;
            case ConstantsAPI.COMMAND_SENDAUTH:
                resp = new SendAuth.Resp();
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.fromBundle(extras);
        // onReq is never called here, while the SDK also hands WeChat's own requests to it.
        handler.onResp(resp);
        return true;
    }
}
