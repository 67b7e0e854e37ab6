package com.ralvoria.sayhi.ui.view.activity.order.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps, which count seconds.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /** "yyyy-MM-dd HH:mm" in the device's time zone for a timestamp in seconds. */
    public static String stampToDate(String seconds) {
        long millis = Long.parseLong(seconds) * 1000L;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
