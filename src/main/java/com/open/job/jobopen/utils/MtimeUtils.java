package com.open.job.jobopen.utils;

import com.open.job.jobopen.im.imUtils.TimeUtils;

/**
 * Only forwards, so list times always match the chat's own format.
 */
public class MtimeUtils {

    /** A list's time as the chat shows it: see TimeUtils.getNewChatTime. */
    public static String getNewChatTime(long timeMillis) {
        return TimeUtils.getNewChatTime(timeMillis);
    }
}
