package com.ralvoria.sayhi.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** App-wide checks. */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * True when the app already shows other screens besides the calling one, that is its tasks
     * hold more than one activity; false on a cold start.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.AppTask> tasks = manager.getAppTasks();
        if (tasks == null) {
            return false;
        }
        int activities = 0;
        for (ActivityManager.AppTask task : tasks) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info != null) {
                activities += info.numActivities;
            }
        }
        return activities > 1;
    }
}
