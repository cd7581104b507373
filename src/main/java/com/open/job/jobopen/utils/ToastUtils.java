/*
 * Shows short centered toasts, with at most one every 2.4 seconds. init stores the context that
 * show(String) uses and starts the timer, so a show call within 2400 ms of init is dropped. Calls
 * that come too soon after the last shown toast are silently ignored.
 */
package com.open.job.jobopen.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static Context context;
    private static long time;

    public static void init(Context context) {
        ToastUtils.context = context;
        time = System.currentTimeMillis();
    }

    public static void show(String text) {
        // A toast is shown when more than 2400 ms separate now from the last toast, in either
        // direction. If the last toast was at t, a call at t+1000 is dropped and a call at t+2500
        // is shown and resets t.
        if (System.currentTimeMillis() - time > 2400 || System.currentTimeMillis() - time < -2400) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            time = System.currentTimeMillis();
        }
    }

    /**
     * Uses the given context instead of the stored one, but shares the same timer as show(String).
     */
    public static void show(Context context, String text) {
        if (System.currentTimeMillis() - time > 2400 || System.currentTimeMillis() - time < -2400) {
            Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            time = System.currentTimeMillis();
        }
    }
}
