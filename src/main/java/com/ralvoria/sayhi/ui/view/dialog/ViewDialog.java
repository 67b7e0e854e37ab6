/*
 * Dialog that shows a view built by the caller, pinned to the bottom of the screen at full width
 * and content height. The constructor only stores the view and the two cancel flags. onCreate,
 * which runs when the dialog is first shown, applies them together with the window layout.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralvoria.sayhi.R;

public class ViewDialog extends Dialog {
    private Context context;
    private View contentView;
    private boolean canceledOnTouchOutside;
    private boolean cancelable;

    public ViewDialog(Context context, View view, boolean canceledOnTouchOutside, boolean cancelable) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.contentView = view;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The full width and content height set here replace whatever size the MyDialog style
        // gives the window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
