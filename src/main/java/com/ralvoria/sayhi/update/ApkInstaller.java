/*
 * Downloads an update APK and opens the system installer for it. download refuses a second run
 * while the downloading flag is set and streams the file on a worker thread through fetch. It
 * reports back on the main thread: a finished file goes out as an EventBus DownloadMessage
 * carrying the force flag, and a failure as progress -1 when progress is shown. Progress travels
 * as broadcasts limited to this app, which UpdateAppReceiver shows as a notification. install
 * takes a file and is separate from download.
 */
package com.ralvoria.sayhi.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.ralvoria.sayhi.ui.event.DownloadMessage;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version's APK, telling its progress by the "teprinciple.update" broadcast, posts
 * a DownloadMessage when the file is there, and starts the system installer for it.
 */
public class ApkInstaller {
    private static final String TAG = "ApkInstaller";
    /** Broadcast action carrying the download progress. */
    public static final String ACTION_UPDATE = "teprinciple.update";
    /** Percent downloaded, 0..100; -1 when the download failed. */
    public static final String EXTRA_PROGRESS = "progress";

    /**
     * Volatile because the calling thread sets it and the worker thread clears it. A call made
     * while it is true returns at once and posts nothing.
     */
    private static volatile boolean downloading;

    private ApkInstaller() {
    }

    /**
     * Downloads url on a worker thread into the app's download folder. With showProgress the
     * progress is broadcast; a finished file is posted as DownloadMessage(file, force).
     */
    public static void download(Context context, final String url, final boolean force, final boolean showProgress) {
        if (downloading) {
            return;
        }
        downloading = true;
        final Context appContext = context.getApplicationContext();
        // The external files folder can be null, for example when that storage is unavailable. The
        // app's internal files folder is used instead.
        File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = appContext.getFilesDir();
        }
        // The name is fixed, so each download overwrites the previous file.
        final File apkFile = new File(dir, "update.apk");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean done = false;
                try {
                    // An IOException is logged and counts as a failure, as a false result does.
                    done = fetch(appContext, url, apkFile, showProgress);
                } catch (IOException e) {
                    Log.e(TAG, "download " + url, e);
                }
                // The flag is cleared before the result is posted, so a new download can start
                // while the result is being handled.
                downloading = false;
                final boolean ok = done;
                // The result is handed to the main looper, so the event and the failure broadcast
                // go out from the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            EventBus.getDefault().post(new DownloadMessage(apkFile, force));
                        } else if (showProgress) {
                            sendProgress(appContext, -1);
                        }
                    }
                });
            }
        }, "apk-download").start();
    }

    private static boolean fetch(Context context, String url, File target, boolean showProgress) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            // A non-success status or a missing body returns false before any file is opened.
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            // contentLength is -1 when the server gives no length.
            long total = body.contentLength();
            long read = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    // Multiplying before dividing, in long, keeps whole percents: 500,000 of
                    // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25. With an unknown length
                    // the percent stays 0 for the whole download.
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    // A broadcast goes out only when the percent changes, so a known length sends
                    // at most 101 of them instead of one per 8 KB chunk.
                    if (showProgress && percent != lastPercent) {
                        lastPercent = percent;
                        sendProgress(context, percent);
                    }
                }
            } finally {
                out.close();
            }
            // Makes sure 100 is sent even when the loop never reached it, for example with an
            // unknown length. UpdateAppReceiver removes the notification on 100.
            if (showProgress && lastPercent != 100) {
                sendProgress(context, 100);
            }
            return true;
        } finally {
            // Closing the response in finally releases the connection on an early return and on an
            // exception too.
            response.close();
        }
    }

    private static void sendProgress(Context context, int progress) {
        Intent intent = new Intent(ACTION_UPDATE);
        // Setting the package keeps the broadcast inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PROGRESS, progress);
        context.sendBroadcast(intent);
    }

    /** Opens the system installer for the APK. */
    public static void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24, file URIs handed to another app are refused, so a FileProvider content URI
        // is used. Its authority must match a provider declared under that name. The read grant
        // lets the installer open the file.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".update.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
