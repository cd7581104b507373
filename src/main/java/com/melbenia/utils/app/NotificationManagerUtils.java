/*
 * Posts and cancels a notification through the system NotificationManager using one shared
 * instance. getInstance stores the context, a notification id and the manager in static fields,
 * and on Android 8.0 or later registers the channel every notification is built on.
 * setMessageBoxContent then builds and stores the notification, show posts it under the stored id
 * or a given one, and hide cancels by id. Calls must follow that order, since show posts whatever
 * notification was last built.
 */
package com.melbenia.utils.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationManagerUtils {

    private static NotificationManagerUtils notificationManagerUtils;
    private static NotificationManager notifyMgr;
    private Notification notification;
    private static Context mContext;
    /**
     * Id used by show() and hide(); stays 0 unless the first getInstance call was the two-argument
     * form.
     */
    private static int mId;
    private static final String CHANNEL_ID = "default";

    /**
     * Channels exist only from API 26; on older versions NotificationCompat ignores the channel id
     * given to the builder. Id and visible name are both "default".
     */
    private static void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static NotificationManagerUtils getInstance(Context context) {
        if (notificationManagerUtils == null) {
            notificationManagerUtils = new NotificationManagerUtils();
            mContext = context;
            notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel();
        }
        return notificationManagerUtils;
    }

    /**
     * The id is recorded only when this call creates the instance; if the one-argument form ran
     * first, the id passed here is dropped and show() keeps using 0.
     */
    public static NotificationManagerUtils getInstance(Context context, int id) {
        if (notificationManagerUtils == null) {
            notificationManagerUtils = new NotificationManagerUtils();
            mContext = context;
            mId = id;
            notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel();
        }
        return notificationManagerUtils;
    }

    /**
     * 设置消息信息
     *
     * @param message
     * @param title
     * @return
     */
    public NotificationManagerUtils setMessageBoxContent(String message, String title, int smallIcon) {
        // Replaces any previously built notification, so the next show posts only the latest
        // content.
        notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentText(message)
                .setContentTitle(title)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis()).build();
        // Requests the default sound, vibration and lights.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击通知后通知消失
        // flags is assigned rather than or-ed, dropping builder-set flags, and ends as AUTO_CANCEL
        // plus NO_CLEAR: tapping dismisses the notification, while a clear-all sweep leaves it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return this;
    }

    public NotificationManagerUtils setMessageBoxContent(String message, String title, int smallIcon,
                                                         int largeIcon) {
        // Same as the three-argument form, plus a large icon decoded into a bitmap from the given
        // drawable resource id.
        notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentText(message)
                .setContentTitle(title)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), largeIcon))
                .setWhen(System.currentTimeMillis()).build();
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击通知后通知消失
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return this;
    }

    /**
     * 显示消息
     *
     * @return
     */
    public NotificationManagerUtils show() {
        // Posting again with the same id replaces the shown notification instead of adding a
        // second one.
        notifyMgr.notify(mId, notification);
        return this;
    }

    public void hide() {
        notifyMgr.cancel(mId);
    }

    /**
     * 显示消息
     *
     * @return
     */
    public NotificationManagerUtils show(int id) {
        // Lets the same built notification appear under several ids, each of which is removed with
        // hide(id).
        notifyMgr.notify(id, notification);
        return this;
    }

    public void hide(int id) {
        notifyMgr.cancel(id);
    }
}
