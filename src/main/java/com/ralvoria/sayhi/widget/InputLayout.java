/*
 * Draws a row of six bordered boxes and puts a dot in one box for each character held in a string
 * buffer. Input comes from outside through append, deleteLast and clear. Each change redraws the
 * view and tells the listener whether the buffer holds exactly six characters.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Six boxes for a pay password or code typed on the screen's own keypad: each key appends a
 * digit, shown as a dot. After every change the listener learns whether all six are there.
 */
public class InputLayout extends LinearLayout {

    public interface OnCompleteListener {
        void onComplete(boolean isComplete);
    }

    private static final int LENGTH = 6;

    private final StringBuilder values = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnCompleteListener completeListener;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout skips onDraw by default; this turns drawing on so the boxes appear.
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is one density-independent pixel wide.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnAddComppliteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /** Adds one key's text; ignored once all boxes are full. */
    public void append(String value) {
        // A value that would overflow is dropped whole, e.g. two characters on top of five. An
        // empty string still counts as a change and notifies the listener.
        if (values.length() + value.length() > LENGTH) {
            return;
        }
        values.append(value);
        changed();
    }

    public void deleteLast() {
        if (values.length() == 0) {
            return;
        }
        values.deleteCharAt(values.length() - 1);
        changed();
    }

    public void clear() {
        values.setLength(0);
        changed();
    }

    public String getValues() {
        return values.toString();
    }

    /**
     * Every change is reported, false included, so a complete entry can become incomplete again
     * after a delete.
     */
    private void changed() {
        invalidate();
        if (completeListener != null) {
            completeListener.onComplete(values.length() == LENGTH);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = borderPaint.getStrokeWidth();
        // A half-stroke inset keeps the outer borders inside the view. E.g. width 602 with stroke
        // 2 gives six boxes 100 wide, and each dot's radius is an eighth of the smaller box side.
        float width = (getWidth() - stroke) / LENGTH;
        float height = getHeight() - stroke;
        float radius = Math.min(width, height) / 8f;
        for (int i = 0; i < LENGTH; i++) {
            box.set(stroke / 2 + i * width, stroke / 2, stroke / 2 + (i + 1) * width, stroke / 2 + height);
            canvas.drawRect(box, borderPaint);
            if (i < values.length()) {
                canvas.drawCircle(box.centerX(), box.centerY(), radius, dotPaint);
            }
        }
    }
}
