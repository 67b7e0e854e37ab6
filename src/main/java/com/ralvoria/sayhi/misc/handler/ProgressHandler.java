/*
 * Drives an upgrade progress dialog from messages posted to it, keyed on msg.what. 1 shows the
 * dialog in a downloading state, 2 switches to extracting, 3 hides the bar and shows a failure
 * text with the hint, 4 dismisses the dialog, and 5 shows it in an updating state. The caller
 * supplies the views and the dialog, so messages must be handled on the thread that owns those
 * views. Any other what value is ignored.
 */
package com.ralvoria.sayhi.misc.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;

/**
 * 专门处理统一APK升级状态相关处理的Handler
 */
public class ProgressHandler extends Handler {

    private final Activity activity;
    private final TextView statusText;
    private final TextView hintText;
    private final ProgressBar progressBar;
    private MaterialDialog dialog;

    public ProgressHandler(
            Activity activity,
            TextView statusText,
            TextView hintText,
            ProgressBar progressBar,
            MaterialDialog dialog) {
        this.activity = activity;
        this.statusText = statusText;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // A failure to show is only logged, so the status views below are still
                    // updated.
                    dialog.show();
                } catch (Exception e) {
                    LogUtil.d("ProgressHandler", "E: " + e);
                }
                statusText.setText("下载中");
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusText.setText("解压中");
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                // Formatting an empty argument yields the failure text followed by one trailing
                // space.
                statusText.setText(String.format("更新失败 %s", ""));
                break;
            case 4:
                // Dismissal is skipped when the dialog is already hidden or the activity is
                // finishing.
                if (dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            case 5:
                // Unlike case 1, show() is not wrapped in a try here, so any exception it throws
                // leaves handleMessage.
                dialog.show();
                statusText.setText("更新中");
                statusText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }
}
