// Stand-in for the MTA statistics service (not served here): a reporting service that can't be
// had, so it only keeps the user id and the page that is in front, and sends nothing.
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    private static String userId;
    private static String currentPage;

    private StatService() {
    }

    /** Starts the service for the application. */
    public static void init(Context context) {
        Log.d(TAG, "started for " + context.getPackageName());
    }

    /** The signed-in user that later reports belong to. */
    public static void setUserId(Context context, String userId) {
        StatService.userId = userId;
    }

    /** A page came to the front. */
    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
    }

    /** The page in front left it. */
    public static void onPause(Context context) {
        if (context.getClass().getName().equals(currentPage)) {
            currentPage = null;
        }
    }
}
