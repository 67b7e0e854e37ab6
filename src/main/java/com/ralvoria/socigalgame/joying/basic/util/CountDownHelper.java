package com.ralvoria.socigalgame.joying.basic.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts down on the main thread, e.g. the "resend code" wait: start(60, 1000, listener) calls
 * onStart(), then onTick(60), onTick(59) ... onTick(1) one interval apart, then onFinish().
 * cancel() stops it without onFinish(); a new start() replaces a running count.
 */
public class CountDownHelper {

    public interface Listener {
        void onStart();

        /** remain: the units (seconds for a 1000 ms interval) still to wait. */
        void onTick(int remain);

        void onFinish();
    }

    /** The same callbacks under the other name its callers use. */
    public interface Callback extends Listener {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable step;

    public void start(final int count, final long intervalMillis, final Listener listener) {
        cancel();
        listener.onStart();
        step = new Runnable() {
            private int remain = count;

            @Override
            public void run() {
                if (remain <= 0) {
                    step = null;
                    listener.onFinish();
                    return;
                }
                listener.onTick(remain);
                remain--;
                handler.postDelayed(this, intervalMillis);
            }
        };
        step.run();
    }

    public void cancel() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }
}
