package com.open.job.jobopen.utils;

import android.content.Context;

public class ScreenUtil {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        // The width in the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
