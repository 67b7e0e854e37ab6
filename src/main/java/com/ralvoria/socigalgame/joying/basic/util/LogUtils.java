/*
 * Writes tagged messages to the Android log at debug or info level; a null message is logged as
 * the text "null".
 */
package com.ralvoria.socigalgame.joying.basic.util;

import android.util.Log;

/** Tagged logging. */
public class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
