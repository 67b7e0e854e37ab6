/*
 * Builds a Dialog with the myDialog style from a layout resource, and wraps showing and dismissing
 * it. Builder collects cancelability, gravity, size, layout and window animation, and build()
 * hands them to the private constructor. The constructor inflates the layout, sizes the window and
 * keeps the inflated view, so callers can find its children through getContentView.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvoria.sayhi.R;

public class DialogHelper {
    private Dialog dialog;
    private LayoutInflater inflater;
    private View contentView;

    /**
     * Applies every Builder option at once; values are read only here, so changing the Builder
     * afterwards does not affect an already built helper.
     */
    private DialogHelper(Builder builder) {
        dialog = new Dialog(builder.context, R.style.myDialog);
        if (inflater == null) {
            inflater = LayoutInflater.from(builder.context);
        }

        contentView = inflater.inflate(builder.layoutRes, null, false);
        dialog.setContentView(contentView);

        // One flag controls both back-key cancel and tap-outside cancel.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        dialog.setCancelable(builder.cancelable);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(builder.gravity);

        DisplayMetrics dm = builder.context.getResources().getDisplayMetrics();

        int sw = dm.widthPixels;

        // A width of 0 or less, including the default -1, means full screen width: on a 1080 px
        // wide screen the dialog gets 1080.
        params.width = builder.width>0 ? builder.width : sw;
        // With no positive height, the window keeps the height already in its attributes.
        if (builder.height > 0){
            params.height = builder.height;
        }
        window.setAttributes(params);
        window.setWindowAnimations(builder.animStyle);
    }

    public View getContentView() {
        return this.contentView;
    }

    public void show() {
        // Calling show while the dialog is already visible does nothing.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return null != dialog && dialog.isShowing();
    }

    public Dialog getDialog(){
        return dialog;
    }

    public static class Builder {
        private Context context;
        private boolean cancelable = true;
        private int gravity = Gravity.CENTER;
        private int layoutRes;
        private int width = -1;
        private int height = -1;
        private int animStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width){
            this.width = width;
            return this;
        }

        public Builder setHeight(int height){
            this.height = height;
            return this;
        }

        /**
         * There is no default layout, so this must be called before build.
         */
        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public DialogHelper build() {
            return new DialogHelper(this);
        }
    }
}
