/*
 * Handles events from the JPush push service. Connection, registration, alias results and arriving
 * notifications are only logged under the JIGUANG tag. A tapped notification and a pass-through
 * message both carry extras as a JSON object whose "msg" field is parsed again as JSON, and that
 * inner "type" chooses the action. Taps on types 2 to 4 open a screen, while a pass-through
 * message of type 1 signs the user out. Payloads that fail to parse only print a stack trace.
 */
package com.open.job.jobopen.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.presenter.dynamic.SigoutPresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneOrderActivity;
import com.open.job.jobopen.view.activity.dynamic.SystemMsgActivity;
import com.open.job.jobopen.view.activity.login.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 此类为自定义广播类
 */

public class MyReceiver extends JPushMessageReceiver {
    private SigoutPresenter sigoutPresenter;
    private static final String TAG = "JIGUANG";


    /**
     * 推送连接成功
     */
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.e(TAG, "onConnected");
    }

    /**
     * 获取RegistrationID
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Log.e(TAG, "onRegister" + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, jPushMessage.toString());
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG, notificationMessage.toString());
    }

    /**
     * 此方法为用户点击跳转页面
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // Expected shape is {"msg": ...}, where the msg value, read as text, is itself a JSON
        // object with a "type" field; getString also turns a nested object into text, so both
        // forms parse.
        String extraMsg  = message.notificationExtras;
        try {
            JSONObject jsonObject = new JSONObject(extraMsg);
            JSONObject obj =  new JSONObject(jsonObject.getString("msg"));
            // Type 1, and any type not listed, opens nothing on tap.
            if (obj.getString("type").equals("1")){

            }else if (obj.getString("type").equals("2")){
                Intent intent = new Intent(context, SystemMsgActivity.class);
                // Started from a receiver context, which is not an Activity: it needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if (obj.getString("type").equals("3")){
                // Types 3 and 4 open the same screen and differ only in the "type" extra: 3 passes
                // "1", 4 passes "2".
                Intent intent = new Intent(context, PhoneOrderActivity.class);
                intent.putExtra("type","1");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }else if (obj.getString("type").equals("4")){
                Intent intent = new Intent(context, PhoneOrderActivity.class);
                intent.putExtra("type","2");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 透传消息
     * @param context
     * @param customMessage
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String str = customMessage.extra;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Same two-level parse as for tapped notifications; a missing "msg" or "type" ends in
            // the catch below.
            JSONObject obj =  new JSONObject(jsonObject.getString("msg"));
            Log.d("push_debug",obj.toString());
            if (obj.getString("type").equals("1")){
                // The sign-out steps show a toast and start an activity, so they are posted to the
                // main looper whatever thread delivered this message.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.getInstance().logout(true);
                        // clear wipes every stored preference, user_id included, so firstLogin is
                        // written back as false right after it.
                        SpUtil.getInstance(context).clear();
                        SpUtil.getInstance(context).putBoolean("firstLogin", false);
                        ToastUtils.show("您的账号意见在其他设备上登录");
                        // Activities held by the application's finishManager are removed before
                        // the login screen is started in a new task.
                        MyApplication.getInstance().finishManager.removeAllActivity();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });

            }else if (obj.getString("type").equals("2")){
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
