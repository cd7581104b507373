// Stand-in for the JPush SDK (not served; it needs its push service): a notification the push service showed.
package cn.jpush.android.api;

public class NotificationMessage {

    /** The extras sent with the notification, as JSON. */
    public String notificationExtras;

    /**
     * Only the extras are kept; JPush's NotificationMessage also carries notificationTitle,
     * notificationContent and msgId.
     */
    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
