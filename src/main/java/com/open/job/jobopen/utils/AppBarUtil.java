package com.open.job.jobopen.utils;

import android.app.Activity;
import android.view.View;

/**
 * Lets a screen with a picture at the top draw behind the status bar.
 */
public class AppBarUtil {

    /** The same as StatusBarUtil's: a see-through status bar, needOffsetView moved below it. */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        // Only passes through. The effect is StatusBarUtil's alone.
        StatusBarUtil.setTranslucentForImageViewInFragment(activity, statusBarAlpha, needOffsetView);
    }
}
