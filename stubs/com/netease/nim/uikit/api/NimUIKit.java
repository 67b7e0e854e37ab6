// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static CustomPushContentProvider pushContentProvider;

    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        context = appContext.getApplicationContext();
        options = uiKitOptions;
    }

    /** Kept for offline push, which no service delivers here. */
    public static void setCustomPushContentProvider(CustomPushContentProvider provider) {
        pushContentProvider = provider;
    }
}
