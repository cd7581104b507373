// Stand-in for the JPush SDK (not served; it needs its push service): the result of setting this device's alias.
package cn.jpush.android.api;

public class JPushMessage {

    private final String alias;

    /**
     * JPush's JPushMessage also has getAlias, getTags, getSequence and getErrorCode; this stub has
     * none.
     */
    public JPushMessage(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "'}";
    }
}
