/*
 * Keeps at most one progress dialog in a static field. show first dismisses any dialog still held,
 * then builds a vertical layout with a spinner and an optional text line and shows it as a
 * non-cancelable Dialog. dismiss hides it if it is showing and clears the field. showLoading and
 * dismissLoading only forward to show and dismiss.
 */
package com.ralvoria.sayhi.api2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one "loading" dialog shown while a request runs: show puts it up over the given screen
 * (replacing one still showing), dismiss takes it down.
 */
public final class LoadingDialog {

    /**
     * Held statically, so it keeps a reference to the Context it was built with until dismiss
     * clears it.
     */
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        dismiss();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // 24 dp converted to pixels; at density 2.0 this gives 48 px on each side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        dialog = new Dialog(context);
        // Not cancelable, so the back key does not close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
    }

    public static void showLoading(Context context) {
        show(context);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Cleared even when the dialog is no longer showing, so a later show starts fresh and
            // the old Context is released.
            dialog = null;
        }
    }

    public static void dismissLoading() {
        dismiss();
    }
}
