/*
 * Turns download-progress broadcasts into one ongoing notification. Each value from 0 to 99
 * updates the same notification id, while 100 or any negative value cancels it.
 */
package com.ralvoria.sayhi.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Takes the "teprinciple.update" progress broadcast of a running download and shows it as a
 * progress notification, removed when the download ends or fails.
 */
public class UpdateAppReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "update";
    private static final int NOTIFICATION_ID = 0x7e01;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0, which shows an empty bar.
        int progress = intent.getIntExtra(ApkInstaller.EXTRA_PROGRESS, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The failure value -1 and the finished value 100 both remove the notification.
        if (progress < 0 || progress >= 100) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        // From Android 8 a notification needs an existing channel. The channel is created on the
        // first update with low importance and reused after that.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .setContentText(progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
