package com.melbenia.utils.time;

/**
 * 倒计时格式化
 */
public class RTSUtil {

    /**
     * 秒数转为 "HH:mm:ss", e.g. 3725 gives "01:02:05"; hours may pass 24.
     */
    public static String initData(long seconds) {
        // Negative input gives negative fields, e.g. -5 formats as 00:00:-5.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
