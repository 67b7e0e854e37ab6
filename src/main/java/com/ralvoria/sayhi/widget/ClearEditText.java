/*
 * Adds a tap-to-clear icon in the right-hand compound drawable slot of an edit text and passes
 * each text change on as a string. The text watcher and focus changes both show or hide the icon
 * through setClearIconVisible. Lifting a finger over the icon clears the text, which runs the
 * watcher again.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Edit text with a clear icon at its end. The icon shows while the field has focus and holds
 * text; tapping it empties the field. Every change of the text is reported to the listener.
 */
public class ClearEditText extends AppCompatEditText {

    public interface OnTextChangeListener {
        void onTextChange(String str);
    }

    private Drawable clearDrawable;
    private OnTextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right-hand drawable, so an icon set there in the layout is used;
        // otherwise the platform's close icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a
        // square 1.2 times the text size, e.g. 40 px text gives a 48 px icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    // This also runs with the empty text after the icon is tapped.
                    textChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnCahangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from the start of the icon's padding area to the inner edge of the
            // right padding. The drawable check keeps the area from responding while the icon is
            // hidden. Returning true skips the edit text's own handling of that lift.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
