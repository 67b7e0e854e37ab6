/*
 * Handles push broadcasts by their action. It reads a numeric type from the push extras JSON and
 * forwards received notifications whose type falls in one of two ranges to EventBus as a
 * NewMessageEvent. When a notification is tapped, it clears the app's notifications and opens
 * MainActivity, and actions with no branch are only logged.
 */
package com.ralvoria.sayhi.misc;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 极光推送的接收器。
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Stays -1 when the extras, the JSON or its type field is missing or cannot be parsed,
        // because every exception below is caught, and -1 matches neither range.
        int type = -1;
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            type = json.getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Only types 301–399 and 901–999 are forwarded; for example, 305 posts an event and
            // 450 does not.
            if ((type >= 301 && type <= 399) || (type >= 901 && type <= 999)) {
                EventBus.getDefault().post(new NewMessageEvent(type));
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancelAll();
            }

            Intent mIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            context.startActivity(mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Log.d(TAG, "Unhandled Intent - " + intent.getAction());
        }
    }
}
