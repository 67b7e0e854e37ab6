package com.ralvoria.socigalgame.joying.basic.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Information about the installed app. */
public class AppInfoHelper {

    private AppInfoHelper() {
    }

    /**
     * This app's package info (versionName, versionCode...). When the package manager can't tell,
     * an empty PackageInfo with versionName "" is returned, never null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                if (info.versionName == null) {
                    info.versionName = "";
                }
                return info;
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // fall through to the empty info
        }
        PackageInfo empty = new PackageInfo();
        empty.packageName = context.getPackageName();
        empty.versionName = "";
        return empty;
    }
}
