// Stand-in for the Alipay SDK (served, but it pays through the Alipay app, which is not here): the user cancels unless a test has paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String PREFS = "alipay_stand_in";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: whether the user pays the orders of this run of the app. */
    public static void setPaid(Context context, boolean paid) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("paid", paid).commit();
    }

    /** Answers "9000" (paid) if a test said so, else "6001" (the user cancelled). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored and the answer is immediate; the Alipay SDK's
        // payV2 waits for the payment to finish.
        boolean paid = activity.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("paid", false);
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
