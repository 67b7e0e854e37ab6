/*
 * Draws a digit-only edit field as a row of spaced square boxes, putting a dot in each box up to
 * the current text length. The constructor sets up the paints, the input type, a six-character
 * length filter and a text watcher. After each edit the watcher triggers a redraw, and it hands
 * the text to the listener once it reaches six characters. onDraw works out the box sizes from the
 * view's current width and height.
 */
package com.ralvoria.sayhi.widget.pwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Room password field drawn as a row of six boxes, one dot per digit typed. Takes digits only; when every
 * box is filled the listener gets the password.
 */
public class PasswordInputView extends AppCompatEditText {

    public interface OnFinishListener {
        void onFinish(String pwd);
    }

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnFinishListener finishListener;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#cccccc"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Because the filter stops text growing past six characters, a length of six is the only
        // finished state, and onDraw never has more typed characters than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onDraw reads length() to decide how many dots to draw, so without this redraw
                // the dots would lag behind the text.
                invalidate();
                // This fires on every edit that leaves exactly six characters, so deleting the
                // last digit and typing another calls onFinish again.
                if (s.length() == PASSWORD_LENGTH && finishListener != null) {
                    finishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 8;
        // Subtracting the stroke width keeps the top and bottom border lines, which are centred on
        // the square's edges, inside the view.
        float height = getHeight() - borderPaint.getStrokeWidth();
        // This is the width of one cell after five gaps are removed. For example, 300px wide at
        // density 2 gives a gap of 16 and a width of (300 - 80) / 6 ≈ 36.7.
        float width = (getWidth() - gap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH;
        float side = Math.min(width, height);
        float top = (getHeight() - side) / 2f;
        int typed = length();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Cells step by width + gap, and the square is centred within its cell when the height
            // limits its side.
            float left = i * (width + gap) + (width - side) / 2f;
            box.set(left, top, left + side, top + side);
            canvas.drawRect(box, borderPaint);
            if (i < typed) {
                // The dot radius is an eighth of the box side, so it scales with the view.
                canvas.drawCircle(box.centerX(), box.centerY(), side / 8f, dotPaint);
            }
        }
    }
}
