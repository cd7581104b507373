/*
 * Converts between text and epoch milliseconds with SimpleDateFormat in the default time zone; a
 * parse failure returns 0.
 */
package com.open.job.jobopen.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Only hours and minutes are parsed, so "08:30" gives 08:30 local time on 1 January 1970.
     */
    public static Long convertTimeToLong(String time) {
        long timeLong = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            timeLong= sdf.parse(time).getTime();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return timeLong;
    }

    public static Long convertDateToLong(String time) {
        long timeLong = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            timeLong= sdf.parse(time).getTime();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return timeLong;
    }

    /**
     * Formats back to year and month, dropping the day and time.
     */
    public static String getDate(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(time));
    }


}
