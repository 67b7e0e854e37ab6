// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** Told when the user taps a pushed notification; payload is what the push content provider built. */
public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);
}
