/*
 * Draws five stars in equal cells across the padded width, filling each according to the rating by
 * clipping a filled copy of the star. On a clickable, enabled bar, a touch's x position becomes a
 * whole-star rating passed through setRating. setRating clamps the value and, only when it
 * changes, calls the onRatingChanged hook and redraws. Subclasses can use that hook, together with
 * starScale, to resize single stars.
 */
package com.ralvoria.sayhi.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled up to the rating (fractions shown as part of a star). Clickable bars take a
 * tap or drag across them as a whole-star rating; getRating reports it.
 */
public class BaseRatingBar extends View {
    protected static final int NUM_STARS = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(Color.parseColor("#dddddd"));
        filledPaint.setColor(Color.parseColor("#f7b500"));
    }

    public void setRating(float rating) {
        // Ratings are clamped to 0..5, so 7 becomes 5 and -1 becomes 0. An unchanged value skips
        // both the hook and the redraw.
        float clamped = Math.max(0, Math.min(NUM_STARS, rating));
        if (clamped != this.rating) {
            this.rating = clamped;
            onRatingChanged();
            invalidate();
        }
    }

    public float getRating() {
        return rating;
    }

    /** Called after the rating changed, for bars that show it in their own way. */
    protected void onRatingChanged() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
            // Before layout the width is 0, so this guard avoids dividing by zero.
            if (starWidth > 0) {
                // Rounding up turns the x position into a whole star. For example, a 200px bar
                // with no padding has 40px stars, so x = 85 gives 85 / 40 = 2.125, which rounds up
                // to 3. Touches left of the padding give 0, and touches past the end are clamped
                // to 5 by setRating.
                setRating((float) Math.ceil(Math.max(0, event.getX() - getPaddingLeft()) / starWidth));
            }
            if (action == MotionEvent.ACTION_UP) {
                // The click is reported on release so that click listeners still run after this
                // handler consumes the touch.
                performClick();
            }
            // Consuming ACTION_DOWN is what makes the later move and up events arrive here.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int defaultStar = (int) (20 * density);
        // resolveSize asks for 20dp per star plus padding, but yields to an exact or at-most size
        // from the parent.
        int width = resolveSize(defaultStar * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(defaultStar + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
        float cellHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // A radius of 0.45 of the smaller cell side leaves a small margin between neighbouring
        // stars.
        float radius = Math.min(cellWidth, cellHeight) * 0.45f;
        float cy = getPaddingTop() + cellHeight / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2f;
            float scale = starScale(i);
            buildStar(cx, cy, radius * scale);
            canvas.drawPath(starPath, emptyPaint);
            // Each star's fill is the part of the rating that falls on it. For example, a rating
            // of 2.5 gives stars 0 and 1 a fill of 1, star 2 a fill of 0.5, and the rest 0.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps the left fraction (fill) of the star's bounding square, so only
                // that part of the filled star shows over the empty one.
                canvas.clipRect(cx - radius * scale, cy - radius * scale, cx - radius * scale + 2 * radius * scale * fill, cy + radius * scale);
                canvas.drawPath(starPath, filledPaint);
                // Restoring drops this star's clip before the next star is drawn.
                canvas.restore();
            }
        }
    }

    /** Size factor of the star at index; 1 for a plain bar. */
    protected float starScale(int index) {
        return 1f;
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points are placed 36° apart starting straight up at -90°, with even points on
            // the outer radius and odd points on the inner radius of 0.4, which traces a
            // five-pointed star.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
