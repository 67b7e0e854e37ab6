/*
 * Builds the whole dialog in code. A full-screen frame dismisses the popup on tap and holds a
 * white rounded card 80% of the screen wide, with an optional bold title, the message and a row of
 * two equal buttons. The popup fills the window over a dim translucent background. Confirm
 * dismisses the popup before it calls the listener.
 */
package com.ralvoria.sayhi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Full-screen popup over a dimmed screen: a card with a title, a message, 取消 and a confirm
 * button with the given text. Confirm runs the listener; both buttons and a tap beside the card
 * close it.
 */
public class NewCommonPopup extends PopupWindow {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public NewCommonPopup(Context context, String title, String message, String confirmText,
                          final OnConfirmListener listener) {
        super(context);
        // Sizes below are given in dp and converted with the screen density, e.g. 20 dp at density
        // 3 is 60 px.
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        // Taps that reach the frame, which means outside the card, close the popup.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        // The card is clickable, so taps on it are consumed there and never reach the frame's
        // dismiss listener.
        card.setClickable(true);
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(Color.WHITE);
        cardBackground.setCornerRadius(8 * density);
        card.setBackground(cardBackground);
        int pad = (int) (20 * density);
        card.setPadding(pad, pad, pad, (int) (8 * density));

        // A null or empty title leaves the card without a title row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        // The message gets half the card padding above it and the full padding below, e.g. 30 px
        // and 60 px at density 3.
        messageView.setPadding(0, pad / 2, 0, pad);
        card.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "取消", Color.parseColor("#999999"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = button(context, confirmText, Color.parseColor("#d2b579"));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it is already closing when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Width 0 with weight 1 on each button splits the row evenly; each button is 44 dp tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The card is 80% of the screen width, e.g. 864 px on a 1080 px screen, centred in the
        // frame.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(card, cardParams);

        setContentView(root);
        // Match-parent size makes the frame, and with it the dim background, cover the window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Focusable so the popup receives key input, such as the back key, while it is shown.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Returns plain centred text with no background of its own; the caller sets its click listener
     * and size.
     */
    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }
}
