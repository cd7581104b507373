// Replacement for TimePickerDialog's Type (not served): which fields the dialog lets the user pick.
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month and day; the time of day stays that of the current time. */
    YEAR_MONTH_DAY,
    /** Month, day, hour and minute; the year stays that of the current time. */
    MONTH_DAY_HOUR_MIN
}
