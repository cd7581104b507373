/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.melbenia.utils.wordtohtml;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
