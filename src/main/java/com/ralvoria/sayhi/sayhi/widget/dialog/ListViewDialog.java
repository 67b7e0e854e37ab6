/*
 * Builds one AlertDialog in the constructor from a list of labels, and show can open it again
 * later.
 */
package com.ralvoria.sayhi.sayhi.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Titled list of choices; tapping a row closes the dialog and hands its position to the
 * Onclick listener.
 */
public class ListViewDialog {

    public interface Onclick {
        void click(int p);
    }

    private final AlertDialog dialog;
    private Onclick onclick;

    public ListViewDialog(Context context, List<String> items, String title) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read at tap time, so it can be set before or after show;
                        // with none set, a tap only closes the dialog.
                        if (onclick != null) {
                            onclick.click(which);
                        }
                    }
                })
                .create();
    }

    public void setOnclickListener(Onclick onclick) {
        this.onclick = onclick;
    }

    public void show() {
        dialog.show();
    }
}
