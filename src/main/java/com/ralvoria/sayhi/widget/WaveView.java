package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rings that grow from the middle of the view and fade out while a voice is heard. startWave
 * keeps new rings coming; stop lets the rings on screen run out; pauseWave freezes them;
 * stopWave and reset clear them at once.
 */
public class WaveView extends View {
    private static final long FRAME_MS = 16;
    /** Time a ring takes from the inner radius to the edge. */
    private static final long RING_LIFE_MS = 1500;
    /** Time between two new rings while the wave runs. */
    private static final long RING_GAP_MS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Age in ms of each ring on screen. */
    private final List<Long> rings = new ArrayList<>();
    private boolean emitting;
    private boolean paused;
    private long sinceLastRing;
    private boolean ticking;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            advance(FRAME_MS);
            invalidate();
            scheduleFrame();
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#f7d366"));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts (or keeps) the wave; a ring starts at once when the wave was not running. */
    public void startWave() {
        paused = false;
        if (!emitting) {
            emitting = true;
            rings.add(0L);
            sinceLastRing = 0;
        }
        scheduleFrame();
    }

    /** Stops new rings; the rings on screen grow out and vanish. */
    public void stop() {
        emitting = false;
        paused = false;
        scheduleFrame();
    }

    /** Freezes the rings where they are until startWave. */
    public void pauseWave() {
        paused = true;
        removeCallbacks(frame);
        ticking = false;
    }

    /** Stops the wave and clears the rings. */
    public void stopWave() {
        reset();
    }

    public void reset() {
        emitting = false;
        paused = false;
        rings.clear();
        removeCallbacks(frame);
        ticking = false;
        invalidate();
    }

    public boolean isRunning() {
        return emitting && !paused;
    }

    private void advance(long ms) {
        Iterator<Long> iterator = rings.iterator();
        List<Long> aged = new ArrayList<>();
        while (iterator.hasNext()) {
            long age = iterator.next() + ms;
            if (age < RING_LIFE_MS) {
                aged.add(age);
            }
        }
        rings.clear();
        rings.addAll(aged);
        if (emitting) {
            sinceLastRing += ms;
            if (sinceLastRing >= RING_GAP_MS) {
                sinceLastRing = 0;
                rings.add(0L);
            }
        }
    }

    private void scheduleFrame() {
        if (!ticking && !paused && (emitting || !rings.isEmpty())) {
            ticking = true;
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        ticking = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float minRadius = maxRadius * 0.6f;
        int baseAlpha = Color.alpha(paint.getColor());
        for (long age : rings) {
            float fraction = age / (float) RING_LIFE_MS;
            paint.setAlpha((int) (baseAlpha * (1f - fraction) * 0.6f));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
        paint.setAlpha(baseAlpha);
    }
}
