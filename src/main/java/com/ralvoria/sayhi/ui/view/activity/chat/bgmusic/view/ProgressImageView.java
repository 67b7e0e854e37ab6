/*
 * Custom view that draws a bitmap from its styled attributes with a circular progress arc around
 * it. The bitmap width sets the scale: the view measures as a square twice that width, and the
 * bitmap sits at an offset of half its width. setProgress() turns a 0–1 fraction into the arc's
 * sweep and redraws.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ralvoria.sayhi.R;

public class ProgressImageView extends View {
    private int sweepAngle;
    private RectF arcRect = new RectF();
    private Paint paint = new Paint();
    private Bitmap bitmap;
    private int diameter;

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 0 of the styleable must hold a BitmapDrawable; the cast and the bitmap reads below
        // depend on it.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressImageView, defStyleAttr, 0);
        Drawable drawable = ta.getDrawable(0);
        bitmap = ((BitmapDrawable) drawable).getBitmap();
        ta.recycle();

        paint.setAntiAlias(true);

        diameter = bitmap.getWidth();
        // Inset by 2 pixels, the same as the stroke width, so the arc stays inside the 2×diameter
        // bounds.
        arcRect.set(2, 2, 2 * diameter - 2, 2 * diameter - 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints; a 100-pixel-wide bitmap always gives a 200×200 view.
        setMeasuredDimension(diameter * 2, diameter * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(0, 0);
        canvas.drawBitmap(bitmap, diameter / 2, diameter / 2, paint);
        paint.setColor(getResources().getColor(R.color.sayhi_text));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // 270 degrees is the top of the circle, so the arc grows clockwise from twelve o'clock.
        canvas.drawArc(arcRect, 270, sweepAngle, false, paint);
    }

    public void setProgress(float progress) {
        // A fraction of 0.25 gives a 90-degree sweep and 1 gives a full circle.
        sweepAngle = (int) (progress * 360);
        invalidate();
    }

    public void reset() {
        setProgress(0);
    }
}
