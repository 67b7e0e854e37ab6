/*
 * Builder-style holder for an update prompt. with(activity) creates it, the setters fill fields
 * and return the same object for chaining, and show builds and displays an AlertDialog from them.
 * The message is the release-time line followed by the change text, and each is left out when
 * empty. The update button's listener is set in onShow rather than through the builder, so a tap
 * does not close the dialog by itself. For a forced update the button just becomes a disabled
 * progress label.
 */
package com.ralvoria.sayhi.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

/**
 * Tells of a new version: its version, since when it is out, and what changed. 立即更新 starts the
 * download. A forced update can't be put off: the dialog has no 以后再说, can't be cancelled,
 * and stays up while the download runs.
 */
public class UpdateDialog {
    private final Activity activity;
    private String versionCode;
    private String since;
    private String downloadUrl;
    private boolean showProgress;
    private boolean force;
    private String content;

    /**
     * This activity is the context the download is started with. show takes its own activity for
     * the dialog itself.
     */
    private UpdateDialog(Activity activity) {
        this.activity = activity;
    }

    public static UpdateDialog with(Activity activity) {
        return new UpdateDialog(activity);
    }

    public UpdateDialog setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateDialog setSince(String since) {
        this.since = since;
        return this;
    }

    public UpdateDialog setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /** Whether the download shows its progress (the "teprinciple.update" broadcast). */
    public UpdateDialog setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public UpdateDialog setForce(boolean force) {
        this.force = force;
        return this;
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public void show(Activity activity) {
        // Nothing is shown on an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(since)) {
            message.append("发布时间：").append(since).append('\n');
        }
        if (!TextUtils.isEmpty(content)) {
            message.append(content);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (TextUtils.isEmpty(versionCode) ? "" : " " + versionCode))
                .setMessage(message.toString())
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                final Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // download ignores repeat calls while one is running, so a second tap
                        // cannot start a parallel download.
                        ApkInstaller.download(UpdateDialog.this.activity, downloadUrl, force, showProgress);
                        if (force) {
                            // A forced dialog stays up with the button disabled. A normal one
                            // closes and the download continues in the background.
                            update.setEnabled(false);
                            update.setText("正在下载…");
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
