/*
 * Static helpers that read and write typed values in one app-private preferences file named
 * "config". Each put, remove and clear opens an editor, applies one change and commits it,
 * returning whether the write succeeded. Each get returns the stored value, or the supplied
 * default when the key is absent.
 */
package com.melbenia.utils.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelper {
    /**
     * Every method uses this file, so keys from all callers share one namespace.
     */
    private static String name = "config";

    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public static boolean putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread and returns false if the write fails.
        return editor.commit();
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static boolean putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return getSharedPreference(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreference(context).getInt(key, defValue);
    }

    /**
     * A null default throws on unboxing even when the key exists, because the unboxing happens
     * before the lookup.
     */
    public static float getFloat(Context context, String key, Float defValue) {
        return getSharedPreference(context).getFloat(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        return getSharedPreference(context).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreference(context).getLong(key, defValue);
    }

    public static boolean remove(Context context, String key) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Removes every key in config, including keys written by other callers.
     */
    public static boolean clear(Context context) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.clear();
        return editor.commit();
    }
}
