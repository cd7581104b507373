/*
 * Holds the process-wide application object and, in onCreate, starts the toast helper, the update
 * plugin, JPush, the EMClient chat SDK and the WeChat API once per process. Other code reaches it
 * through the static getInstance, and through it the shared FinishManager and the update field.
 */
package com.open.job.jobopen.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.open.job.jobopen.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;

public class MyApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null until that has run.
     */
    private static MyApplication instance;

    public static IWXAPI mWxApi;

    public final FinishManager finishManager = new FinishManager();

    /** The newest version the update check found. */
    public Update update;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        UpdateConfig.init(this);
        JPushInterface.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
