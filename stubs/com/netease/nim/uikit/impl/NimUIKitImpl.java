// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.session.SessionEventListener;

public class NimUIKitImpl {
    private static SessionEventListener sessionListener;

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }
}
