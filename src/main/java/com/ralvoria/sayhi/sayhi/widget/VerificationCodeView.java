/*
 * Paints a numeric code as a row of four square boxes over a transparent EditText whose own text
 * and caret are not drawn. Typing or setNum changes the text, and the length filter caps it at
 * four characters. The TextWatcher then redraws the view and hands the whole current text to the
 * listener.
 */
package com.ralvoria.sayhi.sayhi.widget;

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
 * Code field drawn as four boxes, one digit in each, typed or filled in from an SMS by setNum.
 * Every change hands the code so far to the listener; the screen acts once all four are there.
 */
public class VerificationCodeView extends AppCompatEditText {

    /**
     * Called after every text change with the text as it now stands, which may be shorter than
     * four digits or empty, so the receiver checks the length itself.
     */
    public interface OnCodeFinishListener {
        void onComplete(String content);
    }

    private static final int CODE_LENGTH = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnCodeFinishListener codeFinishListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One density-independent pixel in screen pixels sets the outline width, and onDraw
        // subtracts that same width when it sizes the boxes.
        float density = getResources().getDisplayMetrics().density;
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setColor(Color.parseColor("#333333"));
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps typed, pasted and setText input at CODE_LENGTH characters, so onDraw never finds
        // more digits than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (codeFinishListener != null) {
                    codeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.codeFinishListener = listener;
    }

    /** Fills the boxes with the code (at most four digits); "" empties them. */
    public void setNum(String num) {
        setText(num == null ? "" : num);
        // Moves the caret to the end so further input and deletions act after the last digit;
        // length() is read after the filter trimmed the text, so the index stays in range.
        setSelection(length());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 12;
        // At 400 px wide and density 2 the gap is 24 and each column is (400 - 72) / 4 = 82; on a
        // 60 px tall view the side is min(82, 58) = 58, and each box is offset (82 - 58) / 2 = 12
        // to centre it in its column.
        float width = (getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        float side = Math.min(width, getHeight() - boxPaint.getStrokeWidth());
        float top = (getHeight() - side) / 2f;
        digitPaint.setTextSize(side * 0.5f);
        CharSequence code = getText();
        int typed = code == null ? 0 : code.length();
        // With the text empty, box 0 is marked; with all four digits typed, no index equals typed,
        // so no box is marked.
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (width + gap) + (width - side) / 2f;
            box.set(left, top, left + side, top + side);
            // the box that takes the next digit is marked
            boxPaint.setColor(i == typed ? Color.parseColor("#d2b579") : Color.parseColor("#cccccc"));
            canvas.drawRect(box, boxPaint);
            if (i < typed) {
                // ascent is negative, so subtracting the mean of descent and ascent puts the
                // middle of the glyph on the box centre.
                float baseline = box.centerY() - (digitPaint.descent() + digitPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(code.charAt(i)), box.centerX(), baseline, digitPaint);
            }
        }
    }
}
