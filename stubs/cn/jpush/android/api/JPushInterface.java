// Stand-in for the push service's JPushInterface (not served here): the push service can't be had,
// so the alias is only kept on this device and nothing is ever delivered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The key of a pushed message's extra JSON in the broadcast's extras. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** The alias set last, or null. */
    public static String getAlias() {
        return alias;
    }
}
