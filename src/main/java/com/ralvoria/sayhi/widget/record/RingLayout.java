package com.ralvoria.sayhi.widget.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Round record/play button: an image in the middle and a ring around it that fills while a clip
 * is recorded or played. In record mode a tap starts recording, a second tap ends it and plays
 * the clip; the ring ends a recording by itself at the set value. In play mode a tap plays,
 * pauses or resumes. Each change is told to the RingStateListener.
 */
public class RingLayout extends FrameLayout {

    public interface RingStateListener {
        /** toRecord: a recording starts; else playback starts or resumes. */
        void onStart(boolean toRecord);

        /** Length in ms of the clip just recorded. */
        int getDuration();

        /** toPlay: the recording was ended by a tap and the clip plays next; else playback pauses. */
        void onPause(boolean toPlay);

        /** toPause: the recording reached the longest time; else playback reached its end. */
        void onStop(boolean toPause);
    }

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final long FRAME_MS = 50;

    private final ImageView centerView;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private RingStateListener listener;
    private boolean recordMode = true;
    private int state = IDLE;
    /** Longest recording, or the clip's length in play mode, in ms. */
    private int value = 10000;
    private long elapsed;
    private long lastFrameTime;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (state != RUNNING) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            elapsed += now - lastFrameTime;
            lastFrameTime = now;
            invalidate();
            if (value > 0 && elapsed >= value) {
                reachEnd();
            } else {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RingLayout(Context context) {
        this(context, null);
    }

    public RingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#e0e0e0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#d2b579"));
        centerView = new ImageView(context);
        addView(centerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    public void setRingStateChangeListener(RingStateListener listener) {
        this.listener = listener;
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /** Switches between recording and playing; the ring starts again from empty. */
    public void setRecordMode(boolean recordMode) {
        this.recordMode = recordMode;
        elapsed = 0;
        lastFrameTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setCenter(int drawableRes) {
        centerView.setImageResource(drawableRes);
    }

    /** true: the button records a new clip; false: it plays the clip there is. */
    public void setControl(boolean recordControl) {
        recordMode = recordControl;
        reset();
    }

    /** Back to an empty ring, waiting for a tap. */
    public void reset() {
        removeCallbacks(frame);
        state = IDLE;
        elapsed = 0;
        invalidate();
    }

    /** Holds what runs, as the screen leaves the foreground. */
    public void pause() {
        if (state != RUNNING) {
            return;
        }
        if (recordMode) {
            finishRecording(false);
        } else {
            pausePlaying();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            toggle();
        }
        return super.onTouchEvent(event);
    }

    private void toggle() {
        if (recordMode) {
            if (state == RUNNING) {
                finishRecording(true);
            } else {
                elapsed = 0;
                run();
                if (listener != null) {
                    listener.onStart(true);
                }
            }
        } else if (state == RUNNING) {
            pausePlaying();
        } else {
            if (state == IDLE) {
                elapsed = 0;
            }
            run();
            if (listener != null) {
                listener.onStart(false);
            }
        }
    }

    private void run() {
        state = RUNNING;
        lastFrameTime = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        postDelayed(frame, FRAME_MS);
    }

    private void pausePlaying() {
        removeCallbacks(frame);
        state = PAUSED;
        if (listener != null) {
            listener.onPause(false);
        }
    }

    /** Ends a recording; byTap plays the clip at once, else the button waits to play it. */
    private void finishRecording(boolean byTap) {
        removeCallbacks(frame);
        recordMode = false;
        if (byTap) {
            // playback follows in the same ring
            elapsed = 0;
            run();
            if (listener != null) {
                listener.onPause(true);
            }
        } else {
            state = IDLE;
            if (listener != null) {
                listener.onStop(true);
            }
        }
        if (listener != null && listener.getDuration() > 0) {
            value = listener.getDuration();
        }
        invalidate();
    }

    private void reachEnd() {
        if (recordMode) {
            finishRecording(false);
        } else {
            state = IDLE;
            elapsed = 0;
            invalidate();
            if (listener != null) {
                listener.onStop(false);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float inset = progressPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        ringBounds.set(left, top, left + size, top + size);
        canvas.drawOval(ringBounds, trackPaint);
        if (value > 0 && elapsed > 0) {
            float sweep = 360f * Math.min(1f, elapsed / (float) value);
            canvas.drawArc(ringBounds, -90, sweep, false, progressPaint);
        }
        super.dispatchDraw(canvas);
    }
}
