package com.ralvoria.sayhi.widget;

import android.content.Context;

/**
 * Full-screen question with 取消 and 确定; 确定 runs the listener, either button closes it.
 */
public class CommonConfirmPopup extends NewCommonPopup {

    public interface ConfirmListener {
        void onConfirm();
    }

    public CommonConfirmPopup(Context context, String message, final ConfirmListener listener) {
        super(context, null, message, "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }
}
