/*
 * Stateless static helpers. isNetworkAvailable and getResources use the context kept in
 * ToastUtils.context rather than a passed one, so they rely on it having been set. Each date
 * helper builds its own SimpleDateFormat with Locale.CHINA and the device's time zone, so no
 * formatter is shared between calls.
 */
package com.open.job.jobopen.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: network state, keyboard, version and date formats.
 */
public class Mutils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ToastUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Resources getResources() {
        return ToastUtils.context.getResources();
    }

    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token, then the field loses focus too.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    public static void showInput(Context context, EditText editText) {
        // Focus comes first so the keyboard has a field to type into; SHOW_IMPLICIT is only a
        // request the system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int dp2px(Context context, int dp) {
        // Truncates where DisplayUtil.dip2px rounds: 3 dp at density 1.5 is 4.5, giving 4 here and
        // 5 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * A light status bar with dark text on API 23 and up.
     */
    public static void changeTitleColor(Window window) {
        // Below API 23 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // This sets the whole flag set, so any other system UI flags on the decor view are
            // replaced by the light-status-bar one.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // An empty name, or 0 for the code, when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    public static int getLocalVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 2020-01-05 */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** 2020-01-05 14:30 */
    public static String getDateToStringOne(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** From 2020-01-05 14:30:00. */
    public static long getLongTime1(String time) throws ParseException {
        // Parsed in the device's time zone; text not in this form throws ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    /** From 2020-01-05. */
    public static long getLong1(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time).getTime();
    }

    /**
     * How long ago: 刚刚, n分钟前, n小时前, 昨天, n天前, then the date.
     */
    public static String getPublicDateTimeAxis(Date date) {
        // Whole minutes, truncated: 90 minutes gives 1小时前, 30 hours (1800 minutes) gives 昨天, 3
        // days gives 3天前, and a time in the future gives a negative count and so 刚刚.
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 2 * 24 * 60) {
            return "昨天";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // Seven days or more show the plain date.
        return getDate(date.getTime());
    }
}
