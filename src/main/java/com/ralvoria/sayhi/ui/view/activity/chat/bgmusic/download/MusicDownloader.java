package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.download;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.sayhi.util.UploadHost;

import org.json.JSONObject;

/**
 * Moves a local song's file to the file store with the user's upload token, reporting the share
 * sent (0 to 1) and, at the end, the key the store keeps the file under (upload host: see UploadHost).
 */
public class MusicDownloader {

    public interface DownloadCallback {
        void onProgress(Music music, double percent);

        void onSuccess(Music music, String path);

        void onFailure(Music music);
    }

    public void download(final Music music, final DownloadCallback callback) {
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                callback.onProgress(music, percent);
            }
        }, null);
        UploadManager uploadManager = UploadHost.newUploadManager();
        uploadManager.put(music.getPath(), null, AppConfig.uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                String storedKey = response == null ? null : response.optString("key", null);
                if (info.isOK() && storedKey != null) {
                    callback.onSuccess(music, storedKey);
                } else {
                    callback.onFailure(music);
                }
            }
        }, options);
    }
}
