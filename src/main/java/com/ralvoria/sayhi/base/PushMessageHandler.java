package com.ralvoria.sayhi.base;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * Handles a tap on an IM notification pushed through a phone maker's push service. The payload
 * is the one ChatPushContentProvider built ("sessionType", "sessionID"); the tap opens the app's
 * launcher screen (the entry the status-bar notifications use too), which routes the user on.
 */
public class PushMessageHandler implements MixPushMessageHandler {

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
