/*
 * Wraps SharedPreferencesHelper so callers pass only a key and a value. Each getInstance call
 * builds a new wrapper that holds the application context, and every read and write goes straight
 * to the helper with that context.
 */
package com.open.job.jobopen.utils;

import android.content.Context;

import com.melbenia.utils.app.SharedPreferencesHelper;

/**
 * The app's preferences, kept by SharedPreferencesHelper.
 */
public class SpUtil {

    private final Context context;

    private SpUtil(Context context) {
        // The application context is kept instead of the caller's, so a wrapper made from an
        // activity does not hold on to that activity.
        this.context = context.getApplicationContext();
    }

    public static SpUtil getInstance(Context context) {
        return new SpUtil(context);
    }

    public String getString(String key, String defValue) {
        return SharedPreferencesHelper.getString(context, key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferencesHelper.putString(context, key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SharedPreferencesHelper.getBoolean(context, key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferencesHelper.putBoolean(context, key, value);
    }

    public void clear() {
        SharedPreferencesHelper.clear(context);
    }
}
