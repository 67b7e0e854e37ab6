// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk;

/**
 * Result of a call to the in-process IM. The work is done when the call returns; the callback
 * set here is run on the main looper.
 */
public class AbortableFuture<T> {
    private final T result;
    private final int code;

    private AbortableFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    public static <T> AbortableFuture<T> success(T result) {
        return new AbortableFuture<>(result, InProcessIM.OK);
    }

    public static <T> AbortableFuture<T> failed(int code) {
        return new AbortableFuture<>(null, code);
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        InProcessIM.post(new Runnable() {
            @Override
            public void run() {
                if (code == InProcessIM.OK) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
