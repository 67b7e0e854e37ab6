// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.mixpush;

/** Keeps whether offline push is on; no push service runs here. */
public class MixPushService {
    private boolean enabled;

    public void enable(boolean enable) {
        enabled = enable;
    }

    @Override
    public String toString() {
        return "MixPushService{enabled=" + enabled + "}";
    }
}
