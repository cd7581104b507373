// Stand-in for the JPush SDK (not served; it needs its push service): hands what the push service delivers to the app's methods.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    /** What a broadcast carries (its "kind" extra); "content" holds the matching value. */
    public static final String MESSAGE = "message";
    public static final String NOTIFICATION_OPENED = "notification_opened";

    /** The broadcast the push service sends to this app; content is the extras JSON. */
    public static Intent intent(Context context, String kind, String content) {
        return new Intent(ACTION)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra("kind", kind)
                .putExtra("content", content);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        String content = intent.getStringExtra("content");
        // Only these two kinds reach the app's methods here; the JPush SDK also calls
        // onNotifyMessageArrived, onConnected, onRegister and onAliasOperatorResult.
        if (MESSAGE.equals(kind)) {
            onMessage(context, new CustomMessage(content));
        } else if (NOTIFICATION_OPENED.equals(kind)) {
            onNotifyMessageOpened(context, new NotificationMessage(content));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
