// Stand-in for the JPush SDK (not served; it needs its push service): the registration id of this install, where PushService delivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";

    /** This install, once the app has started push. */
    static Context app;

    /** Gives this install a registration id the first time. */
    public static void init(Context context) {
        app = context.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("rid")) {
            // JPush gets this id from its server; this stub makes it locally.
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rid", "");
    }
}
