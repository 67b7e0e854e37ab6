package com.ralvoria.socigalgame.joying.basic.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Dates in milliseconds, formatted and parsed in the device's time zone. */
public class DateUtils {

    private DateUtils() {
    }

    /** e.g. format(System.currentTimeMillis(), "yyyy") gives "2024". */
    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
    }

    /** The start of the date in milliseconds, e.g. parse("1994", "yyyy"); 0 when it doesn't parse. */
    public static long parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
