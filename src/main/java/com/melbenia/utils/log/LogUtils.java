/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.melbenia.utils.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "melbenia";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
