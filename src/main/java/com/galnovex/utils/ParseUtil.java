/*
 * Never throws on bad input: parseInt and parseLong fall back to parseDouble, so decimal text is
 * cut short rather than rejected.
 */
package com.galnovex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Parses text from the server or the user; bad or empty input gives 0 (or the epoch) instead of an exception.
 */
public class ParseUtil {
    public static double parseDouble(String s) {
        try {
            // A null string throws NullPointerException inside the try, so null also gives 0.
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            // "12.7" gives 12 and "-3.9" gives -3, because the cast cuts toward zero; a double
            // beyond the int range is clamped by the cast.
            return (int) parseDouble(s);
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return (long) parseDouble(s);
        }
    }

    public static Date parseDateSafe(String s, SimpleDateFormat format) {
        try {
            return format.parse(s);
        } catch (ParseException | RuntimeException e) {
            // A failed parse and a null string both give the epoch, never null.
            return new Date(0);
        }
    }
}
