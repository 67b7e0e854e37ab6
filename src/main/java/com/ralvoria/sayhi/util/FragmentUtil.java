package com.ralvoria.sayhi.util;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/** Fragment set-up of a screen that switches tabs. */
public class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * Runs the fragment transactions the screen committed while it was being built (its first
     * tab), so the tab is attached before the screen goes on. Does nothing once the activity is
     * finishing or the manager is destroyed.
     */
    public static void setup(Activity activity, FragmentManager manager) {
        if (activity == null || activity.isFinishing() || manager == null || manager.isDestroyed()) {
            return;
        }
        manager.executePendingTransactions();
    }
}
