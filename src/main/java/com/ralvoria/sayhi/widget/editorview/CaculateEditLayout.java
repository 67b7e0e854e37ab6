/*
 * Stacks an EditText above a right-aligned grey counter; a TextWatcher on the EditText calls
 * showCount after each edit, and setEditTextParam installs the length filter, hint and hint
 * colour, then refreshes the counter. maxLength is state shared with showCount, so the counter's
 * limit follows whatever setEditTextParam set last; before that call the counter shows 100 and no
 * length filter is installed.
 */
package com.ralvoria.sayhi.widget.editorview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line text box with a counter under it ("12/150") that follows the typing; the text can't
 * grow past the longest length of its EditParams.
 */
public class CaculateEditLayout extends LinearLayout {
    private final EditText editText;
    private final TextView countView;
    private int maxLength = 100;

    public CaculateEditLayout(Context context) {
        this(context, null);
    }

    public CaculateEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaculateEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setMinLines(4);
        // Height 0 with weight 1 lets the text box take all the height the counter leaves over.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        countView.setTextColor(Color.parseColor("#999999"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(countView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // Shows 0/100 straight away, before any text change fires the watcher.
        showCount();
    }

    public void setEditTextParam(EditParams params) {
        maxLength = params.maxLength;
        // This replaces every filter the EditText had; with maxLength 150, pasting 200 characters
        // keeps only the first 150.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setHint(params.hint);
        // 0 means no colour was given, and the default hint colour stays.
        if (params.hintColor != 0) {
            editText.setHintTextColor(ContextCompat.getColor(getContext(), params.hintColor));
        }
        showCount();
    }

    public String getEditValue() {
        return editText.getText().toString();
    }

    private void showCount() {
        // length() counts the characters of the current text, so 12 typed characters under a limit
        // of 150 read 12/150.
        countView.setText(editText.length() + "/" + maxLength);
    }
}
