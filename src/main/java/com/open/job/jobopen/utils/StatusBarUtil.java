package com.open.job.jobopen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw behind a see-through status bar.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar see-through (alpha 0..255 of black over the content) and moves
     * needOffsetView down by the bar's height, when one is given.
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Alpha 0 is fully clear and 255 solid black. For example, 112 is about 44% black.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // Layout fullscreen lets content draw under the bar. Layout stable keeps the insets fixed
        // while bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            setPaddingSmart(activity, needOffsetView);
        }
    }

    /**
     * Adds the status bar's height to the view's top padding (and to its height when fixed).
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBar = getStatusBarHeight(context);
        // Only a fixed height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are left alone. Each
        // call adds the bar again, so call it once per view.
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            view.getLayoutParams().height += statusBar;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimen, and then the view is left unchanged.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
