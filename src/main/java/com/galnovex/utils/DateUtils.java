/*
 * Reads today's year, month and day of the month from a new Calendar in the device's default time
 * zone.
 */
package com.galnovex.utils;

import java.util.Calendar;

public class DateUtils {
    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getNowMonth() {
        // Calendar.MONTH counts January as 0, which is why 1 is added.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getNowMonthDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
