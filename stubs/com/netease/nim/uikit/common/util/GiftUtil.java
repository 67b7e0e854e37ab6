// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.common.util;

import java.io.File;

public class GiftUtil {
    /** Name of the first file in dir with the given extension, or "" when there is none. */
    public static String getSpecialName(File dir, String extension) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith("." + extension)) {
                    return file.getName();
                }
            }
        }
        return "";
    }
}
