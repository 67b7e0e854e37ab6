// Stand-in for the deep-link SDK's Session (not served here): automatic session statistics of a
// service that can't be had, so setAutoSession only remembers the application.
package cn.magicwindow;

import android.content.Context;

public class Session {

    private static Context context;

    private Session() {
    }

    public static void setAutoSession(Context context) {
        Session.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
