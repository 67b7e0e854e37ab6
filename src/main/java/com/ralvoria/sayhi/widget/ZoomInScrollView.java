package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that can be pulled down past its top. While pulled, the listener gets the pull
 * distance in px and a rate from 1 (no pull) up to 1.5, for the header to follow; on release the
 * pull springs back to 0.
 */
public class ZoomInScrollView extends ScrollView {

    public interface OnPullListener {
        void onPull(float pullDistance, float changeRate);
    }

    /** A finger move of this many px pulls the header by one px. */
    private static final float DAMPING = 2f;
    private static final float MAX_RATE = 1.5f;

    private OnPullListener pullListener;
    private float startY = -1;
    private float pullDistance;

    public ZoomInScrollView(Context context) {
        super(context);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    if (startY < 0) {
                        startY = event.getY();
                    }
                    float distance = (event.getY() - startY) / DAMPING;
                    if (distance > 0) {
                        setPull(distance);
                        return true;
                    }
                    if (pullDistance > 0) {
                        setPull(0);
                    }
                } else {
                    startY = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (pullDistance > 0) {
                    setPull(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void setPull(float distance) {
        float maxPull = getHeight() / 2f;
        pullDistance = maxPull > 0 ? Math.min(distance, maxPull) : distance;
        float rate = maxPull > 0 ? 1f + (MAX_RATE - 1f) * pullDistance / maxPull : 1f;
        if (pullListener != null) {
            pullListener.onPull(pullDistance, rate);
        }
    }
}
