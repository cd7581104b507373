// Stand-in for the JPush SDK (not served; it needs its push service): a message passed through to the app, with no notification.
package cn.jpush.android.api;

public class CustomMessage {

    /** The extras sent with the message, as JSON. */
    public String extra;

    /**
     * Only extra is kept; JPush's CustomMessage also carries message, title and contentType.
     */
    public CustomMessage(String extra) {
        this.extra = extra;
    }
}
