package com.melbenia.utils.api;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 两个时间的相差秒数: end - start, in whole seconds (negative once end has passed).
     */
    public static int getDiff(long end, long start) {
        // Division truncates toward zero, so 1999 ms and -1999 ms both give 0.
        return (int) ((end - start) / 1000);
    }
}
