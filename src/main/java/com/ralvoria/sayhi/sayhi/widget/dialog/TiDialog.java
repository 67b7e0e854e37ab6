package com.ralvoria.sayhi.sayhi.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Notice with a title, a message and one 确定 button that closes it.
 */
public class TiDialog {
    private final Context context;

    private TiDialog(Context context) {
        this.context = context;
    }

    /** A notice shown over the given screen. */
    public static TiDialog getInstance(Context context) {
        return new TiDialog(context);
    }

    public void show(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
