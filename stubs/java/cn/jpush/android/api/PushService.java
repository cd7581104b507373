// Stand-in for the JPush push service (not served): what it does on this device with a push sent to a registration id.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The app's server pushes here. A push for this install's registration id is delivered on its main
 * thread; pushes for other ids go nowhere.
 */
public class PushService {

    private static final String CHANNEL = "jpush";
    private static int lastNotification;

    /** A custom message: it reaches the receiver at once. */
    public static void message(String registrationId, String extra) {
        Context app = device(registrationId);
        if (app != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    app.sendBroadcast(JPushMessageReceiver.intent(app, JPushMessageReceiver.MESSAGE, extra)));
        }
    }

    /** A notification: shown, and it reaches the receiver's "opened" method when the user taps it. */
    public static void notification(String registrationId, String title, String content, String extras) {
        Context app = device(registrationId);
        if (app != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
                }
                int id = ++lastNotification;
                PendingIntent tap = PendingIntent.getBroadcast(app, id,
                        JPushMessageReceiver.intent(app, JPushMessageReceiver.NOTIFICATION_OPENED, extras), 0);
                manager.notify(id, new NotificationCompat.Builder(app, CHANNEL)
                        .setSmallIcon(app.getApplicationInfo().icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(tap)
                        .setAutoCancel(true)
                        .build());
            });
        }
    }

    /** This install's context when the id is its registration id; null otherwise. */
    private static Context device(String registrationId) {
        Context app = JPushInterface.app;
        return app != null && registrationId.equals(JPushInterface.getRegistrationID(app)) ? app : null;
    }
}
