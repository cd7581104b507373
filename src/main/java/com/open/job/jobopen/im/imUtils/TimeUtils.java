/*
 * Formats a message time for chat display by comparing its year and day of year with the current
 * date, and format makes a new SimpleDateFormat on each call.
 */
package com.open.job.jobopen.im.imUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Indexed by DAY_OF_WEEK minus one, because Calendar counts Sunday as 1, so Sunday maps to
     * index 0.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A message's time as a chat shows it: "14:05" today, "昨天 14:05", "星期三 14:05" within the
     * last week, "3月8日 14:05" this year, and "2019年3月8日 14:05" before.
     */
    public static String getNewChatTime(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        String hourMinute = format("HH:mm", timeMillis);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy年M月d日 ", timeMillis) + hourMinute;
        }
        // Times from other years have already returned above, so this compares days within one
        // year; a later time this year gives a negative value and falls through to the month-day
        // form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return hourMinute;
        } else if (days == 1) {
            return "昨天 " + hourMinute;
        } else if (days > 1 && days < 7) {
            return WEEK[then.get(Calendar.DAY_OF_WEEK) - 1] + " " + hourMinute;
        }
        return format("M月d日 ", timeMillis) + hourMinute;
    }

    private static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }
}
