/*
 * Converts between Date or millisecond values and display strings using shared static
 * SimpleDateFormat instances, and builds relative labels such as "just now" or "yesterday". The
 * parse and format helpers return null for empty, null or non-positive input and for failures,
 * logging or printing the exception instead of throwing. All patterns use the default time zone,
 * and the formats built without a locale also use the default locale.
 */
package com.galnovex.lmp.global;

import android.text.TextUtils;

import com.galnovex.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {

    /**
     * The pattern has two spaces between the date and the time, and formatted output carries both.
     */
    public static SimpleDateFormat sdf_yyyyMMdd__HHmm = new SimpleDateFormat("yyyy.MM.dd  HH:mm");

    /**
     * Returns null for null or empty text, and also when parsing fails, after printing the stack
     * trace.
     */
    public static Date fromDateTime(String value) {
        Date date = null;
        try {
            if(!TextUtils.isEmpty(value)) {
                date = sdf_yyyyMMdd__HHmm.parse(value);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Null input gives null; any exception thrown while formatting is logged and also gives null.
     */
    public static String formatDateTime(Date datetime) {
        if(datetime!=null) try {
            return sdf_yyyyMMdd__HHmm.format(datetime);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Only positive millisecond values are formatted; zero or a negative value returns null, so
     * the epoch itself cannot be shown.
     */
    public static String formatDateTime(long datetime) {
        if(datetime>0) try {
            return sdf_yyyyMMdd__HHmm.format(datetime);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Same as fromDateTime(String) but with the caller's format, which must be non-null whenever
     * value is non-empty, since only ParseException is caught.
     */
    public static Date fromDateTime(String value, SimpleDateFormat format) {
        Date date = null;
        try {
            if(!TextUtils.isEmpty(value)) {
                date = format.parse(value);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same as the one-argument Date overload, but with the caller's format.
     */
    public static String formatDateTime(Date datetime, SimpleDateFormat format) {
        if(datetime!=null) try {
            return format.format(datetime);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    /**
     * Same as the one-argument long overload, but with the caller's format; non-positive values
     * still give null.
     */
    public static String formatDateTime(long datetime, SimpleDateFormat format) {
        if(datetime>0) try {
            return format.format(datetime);
        } catch (Exception e) {
            Logger.e(e);
        }
        return null;
    }

    public static SimpleDateFormat sdf_yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat sdf_cnyyyyMMdd = new SimpleDateFormat("yyyy年MM月dd日");

    /**
     * hh is the 12-hour clock, so it is paired with sdf_a, which supplies the AM/PM marker.
     */
    public static SimpleDateFormat sdf_hhmm = new SimpleDateFormat("hh:mm");
    public static SimpleDateFormat sdf_a = new SimpleDateFormat("a", Locale.ENGLISH);
    public static SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy.MM.dd");



    /**
     * Chooses a label by age: under one minute, whole minutes under an hour, whole hours when
     * under 24 hours and since today's midnight, then yesterday with a morning or afternoon marker
     * and 12-hour time, otherwise the yyyy.MM.dd date. Any exception leaves the empty result.
     */
    public static String formatDisplayTime(long timestamp) {
        String result = "";
        try {
            Date tobj = new Date(timestamp);
            Date nowd = new Date();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
            SimpleDateFormat sdfy = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting then re-parsing with a date-only pattern drops the time of day, giving
            // today's midnight in the default time zone.
            Date nowd1 = new Date(sdfy.parse(sdfy.format(nowd)).getTime());
            // Yesterday's midnight is taken as exactly 24 hours before today's.
            Date yestd = new Date(nowd1.getTime()-24*60*60*1000);
            if(tobj!=null) {
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
                long diff = nowd.getTime() - tobj.getTime();
                // A timestamp in the future gives a negative diff, which also lands in this
                // branch.
                if(diff < 1*60*1000) { //1分钟内
                    result = "刚刚";
                }
                else if(diff < 60*60*1000) { //60分钟内
                    // diff/(60*1000) is integer division, so it rounds down before Math.ceil sees
                    // it: 90 seconds gives 1 minute.
                    result = (int)Math.ceil(diff/(60*1000))+"分钟前";
                }
                else if(diff < 24*60*60*1000 && tobj.after(nowd1)) { //24小时内且为今天
                    result = (int)Math.ceil(diff/(60*60*1000))+"小时前";
                }
                else if(tobj.after(yestd) && tobj.before(nowd1)) {
                    result = "昨天"+"  "+convertAPm(tobj)+" "+sdf_hhmm.format(tobj);
                }
                else {
                    result =  sdf_yyyyMMdd.format(tobj);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String convertAPm(Date now){
        // Any marker other than AM gives the afternoon label.
        String APm = sdf_a.format(now);
        // sdf_a formats in English whatever the default locale, so "AM" marks the morning.
        String LocalAPm = "AM".equals(APm)?"上午":"下午";
        return LocalAPm;
    }

    /**
     * Maps the Calendar day constants SUNDAY to SATURDAY to Chinese weekday names; any other int
     * gives an empty string.
     */
    public static String getWeekDayStr(int dayOfWeek) {
        String dayOfWeekStr = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekStr = "星期日";
                break;
            case Calendar.MONDAY:
                dayOfWeekStr = "星期一";
                break;
            case Calendar.TUESDAY:
                dayOfWeekStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeekStr = "星期三";
                break;
            case Calendar.THURSDAY:
                dayOfWeekStr = "星期四";
                break;
            case Calendar.FRIDAY:
                dayOfWeekStr = "星期五";
                break;
            case Calendar.SATURDAY:
                dayOfWeekStr = "星期六";
                break;
        }
        return dayOfWeekStr;
    }


    public static SimpleDateFormat sdf_cnyyyyMM = new SimpleDateFormat("yyyy年MM月");
}
