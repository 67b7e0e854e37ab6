package com.ralvoria.socigalgame.joying.basic.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats the server's times: Unix timestamps in seconds, handed over as text, e.g.
 * format("1700000000", "yyyy-MM-dd HH:mm"). Text that is not a number gives "".
 */
public class DateFormatUtil {

    private DateFormatUtil() {
    }

    public static String format(String seconds, String pattern) {
        try {
            long millis = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(millis);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Same as format(seconds, pattern). */
    public static String formatTime(String seconds, String pattern) {
        return format(seconds, pattern);
    }

    /** Same as format(seconds, pattern). */
    public static String formatTimestamp(String seconds, String pattern) {
        return format(seconds, pattern);
    }
}
