/*
 * Draws a face with a mouth that is a 160-degree arc and eyes that are two filled dots. A
 * ValueAnimator drives angle from 0 to 360 every 1.2 s, and each update triggers a redraw, so the
 * arc spins while the eyes stay still. start() builds the animator, onDetachedFromWindow cancels
 * and drops it, and onDraw reads angle. One Paint is shared and switched between stroke and fill
 * on each draw.
 */
package com.ralvoria.socigalgame.joying.basic.widget.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A small loading indicator: a smiling face (two eyes and a mouth arc) whose mouth turns around
 * it while start() runs. setViewColor sets the colour; the turning stops when the view leaves the
 * window.
 */
public class LVCircularSmile extends View {
    private static final long TURN_MILLIS = 1200;
    private static final float MOUTH_SWEEP = 160f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float angle;

    public LVCircularSmile(Context context) {
        this(context, null);
    }

    public LVCircularSmile(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularSmile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Starts turning the mouth; a running animation goes on. */
    public void start() {
        // After a detach the animator is null, so a later start() builds a fresh one from angle 0.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(TURN_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the new angle and asks for a redraw; onDraw adds the angle to the
        // arc's start.
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The repeat is infinite, so without this cancel the animator would keep running after the
        // view is gone.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is a 40 dp square, e.g. 120 px at density 3.0, unless the parent's
        // measure spec fixes or caps it.
        int preferred = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the smaller inner side, and the radius leaves one stroke of
        // margin. For example, size 120 gives stroke 12 and radius 48, so the line's outer edge
        // sits 54 px from the centre, inside the 60 px half-size.
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Android angles grow clockwise from 3 o'clock, so at angle 0 the arc runs from 10 to 170
        // degrees and curves below the centre like a smile.
        canvas.drawArc(oval, 10f + angle, MOUTH_SWEEP, false, paint);

        paint.setStyle(Paint.Style.FILL);
        // The eyes sit above the centre and to each side at radius / 2.5 (19.2 px for radius 48).
        // Each dot's radius is 0.7 of the stroke.
        float eyeOffset = radius / 2.5f;
        canvas.drawCircle(cx - eyeOffset, cy - eyeOffset, stroke * 0.7f, paint);
        canvas.drawCircle(cx + eyeOffset, cy - eyeOffset, stroke * 0.7f, paint);
    }
}
