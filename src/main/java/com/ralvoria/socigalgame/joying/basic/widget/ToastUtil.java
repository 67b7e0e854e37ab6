/*
 * Every named form funnels into create, which builds white centred text on a rounded coloured
 * background and wraps it in a short toast. The aliases only choose the colour. The show forms
 * pass the result through show, which calls Toast.show before returning it.
 */
package com.ralvoria.socigalgame.joying.basic.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts whose colour tells the kind of message: red for errors, green for success, blue
 * for information, orange for warnings, dark grey for plain text. The error(...), success(...)
 * and other forms return the toast for the caller to show(); the showX(...) forms show it at
 * once (and return it as well).
 */
public class ToastUtil {
    private static final int ERROR = Color.rgb(211, 47, 47);
    private static final int SUCCESS = Color.rgb(56, 142, 60);
    private static final int INFO = Color.rgb(25, 118, 210);
    private static final int WARNING = Color.rgb(230, 108, 0);
    private static final int NORMAL = Color.rgb(66, 66, 66);

    private ToastUtil() {
    }

    /**
     * Red toast; makeErrorToast, makeErrorText and createErrorToast below make the same call.
     */
    public static Toast error(Context context, CharSequence message) {
        return create(context, message, ERROR);
    }

    public static Toast makeErrorToast(Context context, CharSequence message) {
        return error(context, message);
    }

    public static Toast makeErrorText(Context context, CharSequence message) {
        return error(context, message);
    }

    public static Toast createErrorToast(Context context, CharSequence message) {
        return error(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return create(context, message, SUCCESS);
    }

    /**
     * Blue toast; createTipToast makes the same call.
     */
    public static Toast info(Context context, CharSequence message) {
        return create(context, message, INFO);
    }

    public static Toast createTipToast(Context context, CharSequence message) {
        return info(context, message);
    }

    /**
     * Orange toast; warn and makeAlert make the same call.
     */
    public static Toast warning(Context context, CharSequence message) {
        return create(context, message, WARNING);
    }

    public static Toast warn(Context context, CharSequence message) {
        return warning(context, message);
    }

    public static Toast makeAlert(Context context, CharSequence message) {
        return warning(context, message);
    }

    /**
     * Dark grey toast; makeText and makeToast make the same call, but unlike Toast.makeText they
     * take no duration and always last LENGTH_SHORT.
     */
    public static Toast normal(Context context, CharSequence message) {
        return create(context, message, NORMAL);
    }

    public static Toast makeText(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast makeToast(Context context, CharSequence message) {
        return normal(context, message);
    }

    public static Toast showError(Context context, CharSequence message) {
        return show(error(context, message));
    }

    public static Toast showSuccess(Context context, CharSequence message) {
        return show(success(context, message));
    }

    public static Toast showInfo(Context context, CharSequence message) {
        return show(info(context, message));
    }

    public static Toast showWarning(Context context, CharSequence message) {
        return show(warning(context, message));
    }

    /**
     * Returns the same toast it showed, so the caller can still cancel it.
     */
    private static Toast show(Toast toast) {
        toast.show();
        return toast;
    }

    /**
     * Uses the application context when there is one, so the toast and its view keep no reference
     * to the caller's activity. A null message shows as empty text.
     */
    private static Toast create(Context context, CharSequence message, int color) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        float density = appContext.getResources().getDisplayMetrics().density;
        TextView text = new TextView(appContext);
        text.setText(message == null ? "" : message);
        text.setTextColor(Color.WHITE);
        // 14 sp follows the user's font size setting, while the padding and radius below follow
        // screen density only.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        // Dp values are turned into pixels by multiplying by density and truncating; at density
        // 3.0 that gives 48 px side padding, 30 px top and bottom padding and a 24 px corner
        // radius.
        int horizontal = (int) (16 * density);
        int vertical = (int) (10 * density);
        text.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(8 * density);
        text.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(text);
        return toast;
    }
}
