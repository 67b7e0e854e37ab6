/*
 * Finds music files on the device, keeps a local playlist and a record of uploaded tracks through
 * the DAO session, and runs a check, download and upload chain for a track. searchLocalMusic
 * queries the MediaStore on the io scheduler and hands Music records to the view. For upload,
 * requestDownload asks for storage permission, downloadMusic checks the file's MD5 with the
 * server, startDownloadTask downloads through MusicDownloader, uploadMusic sends the cover through
 * a Qiniu UploadManager and submitUploadRecord posts the track details, with saveUploadRecord
 * noting success locally. Progress reaches listeners as LocalMusicProgress events on the default
 * EventBus, throttled by lastClickTime.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.StringUtils;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.download.MusicDownloader;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.LocalMusicProgress;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.table.UploadMusic;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.table.dao.MusicDao;
import com.ralvoria.sayhi.table.dao.UploadMusicDao;
import com.ralvoria.sayhi.util.FileUtils;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.sayhi.util.UploadHost;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okio.ByteString;

public class LocalMusicPresenter2 extends BasePresenter<RecordContract.RecordView> {
    /**
     * The three injected fields are filled by the members injector that
     * LocalMusicPresenterFactory2 runs after construction, so none can be used inside the
     * constructor.
     */
    @Inject
    ActivityImageLoader netService;
    @Inject
    SayhiApiService dataManager;
    @Inject
    DaoSession daoSession;

    @Inject
    public LocalMusicPresenter2(RecordContract.RecordView view) {
        super(view);
    }

    /**
     * Duplicates are judged by id through isInPlaylist; both the duplicate notice and the success
     * notice go out through showError as plain messages, and only a new insert is followed by
     * showEmpty.
     */
    public void addToPlaylist(Music music) {
        if (isInPlaylist(music)) {
            view.showError("播放列表已存在该歌曲");
        } else {
            daoSession.getMusicDao().insert(music);
            view.showError("添加播放列表成功");
            view.showEmpty();
        }
    }

    /**
     * Looks up by music id alone; greenDAO's unique() returns null when no row matches and throws
     * if more than one does, so true means exactly one row has this id.
     */
    public boolean isInPlaylist(Music music) {
        Music result = daoSession.getMusicDao().queryBuilder()
                .where(MusicDao.Properties.id.eq(music.getId())).unique();
        return result != null;
    }

    /**
     * Emits one list per call, which replaces the view's list through showFriends after
     * hideProgress; errors are logged and only hide the progress indicator.
     */
    public void searchLocalMusic(Context context, String filterStr) {
        addDisposable(Observable.create(new ObservableOnSubscribe<List<Music>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Music>> emitter) throws Exception {
                // Filled on the io thread and emitted once, after the cursor has been read to the
                // end.
                List<Music> musics = new ArrayList<>();

                ContentResolver resolver = context.getContentResolver();
                // Keeps files of at least 1024 * 1024 = 1,048,576 bytes and at least 5000 ms,
                // sorted by title key. A non-empty filterStr adds a title LIKE match, so for
                // "rain" the arguments are "1048576", "5000" and "%rain%"; a null or empty filter
                // uses only the first two.
                Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.IS_MUSIC,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.ALBUM,
                                MediaStore.Audio.Media.ALBUM_ID,
                                MediaStore.Audio.Media.DATA,
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                MediaStore.Audio.Media.SIZE,
                                MediaStore.Audio.Media.DURATION
                        },
                        StringUtils.isNullOrEmpty(filterStr) ? "_size >= ? AND duration >= ?"
                                : "_size >= ? AND duration >= ? AND title LIKE ?",
                        StringUtils.isNullOrEmpty(filterStr) ? new String[]{String.valueOf(1024 * 1024), String.valueOf(5000)}
                                : new String[]{String.valueOf(1024 * 1024), String.valueOf(5000), "%" + filterStr + "%"},
                        MediaStore.Audio.Media.TITLE_KEY);

                // With a null cursor nothing is emitted, so neither consumer below runs.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int isMusic = cursor.getInt(
                                cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                        if (!isFlymeDevice() && isMusic == 0) {
                            // 仅当在除Flyme外的手机中才过滤掉铃声、通知音等其他音频
                            continue;
                        }
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                        // Only id, title, artist, cover, path and file size go into the record.
                        Music record = new Music();
                        record.setId(id);
                        record.setTitle(title);
                        record.setArtist(artist);

                        // The cover is kept as a content URI string built from the album id;
                        // uploadMusic later parses it back and opens it through loadBitmap.
                        record.setCover(buildAlbumArtUri(albumId).toString());
                        record.setPath(path);
                        record.setFileSize(fileSize);
                        musics.add(record);
                    }
                    cursor.close();
                    emitter.onNext(musics);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Music>>() {
                    @Override
                    public void accept(List<Music> records) throws Exception {
                        // An empty result, like any other, hides the progress indicator and
                        // shows the (empty) list.
                        view.hideProgress();
                        view.showFriends(records);
                    }
                }, new Consumer<Throwable>() {
                    // Errors, including a failed query, are logged under the tag "TAG" and only
                    // hide the progress indicator, leaving the shown list as it was.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("TAG", "searchLocalMusic", throwable);
                        view.hideProgress();
                    }
                }));
    }

    /**
     * Appends albumId as the last path segment of the albumart URI, so album 42 yields that URI
     * ending in /42.
     */
    private Uri buildAlbumArtUri(long albumId) {
        Uri sArtworkUri = Uri
                .parse("content://media/external/audio/albumart");
        Uri uri = ContentUris.withAppendedId(sArtworkUri, albumId);
        return uri;
    }

    /**
     * Reads ro.build.display.id through getSystemProperty and checks it case-insensitively for the
     * marker below; a null or empty value, including the null from a failed lookup, gives false.
     */
    public static boolean isFlymeDevice() {
        String value = getSystemProperty("ro.build.display.id");

        //用于存放flyme系统版本号
        String flymeVersionValue = value;
        // 不为空且包含flyme则是flyme系统
        if (!TextUtils.isEmpty(flymeVersionValue)) {
            if (flymeVersionValue.toLowerCase().contains("flyme")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(String) by reflection; the class
     * object passed as receiver is ignored for a static method. Any Throwable, such as the class
     * or method being absent, is printed and yields null.
     */
    private static String getSystemProperty(String propName) {
        String value;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            value = (String) systemProperties.getDeclaredMethod("get", String.class).invoke(systemProperties, propName);
        } catch (Throwable e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * Same id-only lookup as isInPlaylist, against the upload table that saveUploadRecord fills.
     */
    public boolean isUploaded(Music music) {
        UploadMusic result = daoSession.getUploadMusicDao().queryBuilder()
                .where(UploadMusicDao.Properties.id.eq(music.getId()))
                .unique();
        return result != null;
    }

    /**
     * Both storage permissions must be granted before downloadMusic runs; a first or a repeated
     * denial shows the same message and starts nothing.
     */
    public void requestDownload(Activity activity, Music music) {
        PermissionUtils.requestPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGetPermission() {
                downloadMusic(activity, music);
            }

            @Override
            public void onDenied() {
                view.showError("请授予文件读写权限,以便支持文件上传");
            }

            @Override
            public void onDeniedAgain(Object o) {
                view.showError("请授予文件读写权限,以便支持文件上传");
            }
        });
    }

    /**
     * The MD5 digest of the track's file, in hex, is sent as the md5 argument.
     * The download starts only after the server check succeeds; on error only the message is
     * shown.
     */
    public void downloadMusic(Activity activity, Music music) {
        // The whole file is read into memory on the calling thread before the request is built;
        // subscribeOn moves only the server call to io.
        String md5 = ByteString.of(FileUtils.readBytes(music.getPath())).md5().hex();
        addDisposable(dataManager.checkMusicMd5(md5).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        startDownloadTask(activity, music);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                })
        );
    }

    /**
     * Lets a progress event through only if more than 500 ms have passed since the last one let
     * through, and then moves lastClickTime forward. Starting from construction at t=0, calls at
     * 300, 600, 900 and 1101 ms return false, true, false and true. The timestamp is shared by
     * every download this presenter starts.
     */
    private boolean canEmitProgress() {
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastClickTime;
        if (diff > 500) {
            lastClickTime = curTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts at construction time rather than zero, so progress reported in the first 500 ms after
     * the presenter is created is dropped.
     */
    private long lastClickTime = System.currentTimeMillis();

    /**
     * State 1 events are throttled by canEmitProgress, while success and failure events are always
     * posted. On success state 2 is posted at 100 and uploadMusic then runs with the downloaded
     * path as its desc argument, so listeners may later see state 2 again or state 3 for the same
     * track.
     */
    public void startDownloadTask(Activity activity, Music music) {
        // 进度事件状态: 1 进行中, 2 完成, 3 失败
        new MusicDownloader()
                .download(music, new MusicDownloader.DownloadCallback() {
                    @Override
                    public void onProgress(Music music, double percent) {
                        if (canEmitProgress()) {
                            LocalMusicProgress event = new LocalMusicProgress(music, 1, percent);
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onSuccess(Music music, String path) {
                        LocalMusicProgress event = new LocalMusicProgress(music, 2, 100.0);
                        EventBus.getDefault().post(event);

                        uploadMusic(activity, music, path);
                    }

                    @Override
                    public void onFailure(Music music) {
                        view.showError(music.getTitle() + "下载失败");
                        LocalMusicProgress event = new LocalMusicProgress(music, 3, 0);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    //将图片保存为JPG格式
    public void saveBitmapAsJpeg(Bitmap bitmap, File destination) throws Exception {

        // The stream is opened first and closed in finally even when compress throws; a null
        // bitmap throws NullPointerException at compress, which uploadMusic treats as a failed
        // cover save. Quality 100 is the highest JPEG setting.
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destination));

        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);

            bufferedOutputStream.flush();
        } finally {
            bufferedOutputStream.close();
        }

    }

    /**
     * Returns null when the URI cannot be opened, and decodeStream returns null when the data is
     * not a decodable image. RGB_565 uses 2 bytes per pixel instead of 4, so a 500 x 500 cover
     * takes 500,000 bytes rather than 1,000,000.
     */
    private Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        ContentResolver resolver = context.getContentResolver();
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * After permission, the cover is re-encoded to a JPEG file and uploaded with a null key using
     * AppConfig.uploadToken; the key in the response becomes remote in submitUploadRecord. If the
     * cover cannot be loaded or saved, the catch submits the track with an empty cover key
     * instead, and a failed upload shows a message and posts state 3.
     */
    public void uploadMusic(Activity activity, Music music, String desc) {
        PermissionUtils.requestPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGetPermission() {
                Bitmap bitmap = loadBitmap(activity,
                        Uri.parse(music.getCover()));
                final String fileName = "temp.jpg";
                // Every call writes this same file at the root of external storage, so a later
                // upload overwrites an earlier one's file.
                File file = new File(Environment.getExternalStorageDirectory(), fileName);
                try {
                    // A null bitmap from loadBitmap makes this throw, sending control to the catch
                    // below.
                    saveBitmapAsJpeg(bitmap, file);
                    //上传到七牛云
                    UploadManager uploadManager = UploadHost.newUploadManager();
                    /**
                     * 上传文件
                     * file 上传的图片
                     * key  上传图片名字
                     * token 七牛云token
                     * UpCompletionHandler 七牛成功回调
                     * UploadOptions  七牛上传配置
                     */

                    uploadManager.put(file, null, AppConfig.uploadToken,
                            new UpCompletionHandler() {
                                // On success the "key" field of res names the stored cover; an
                                // exception while reading it is printed and logged, and no
                                // progress event follows.
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    if (info.isOK()) {
                                        try {
                                            //上传成功
                                            String newnick = res.getString("key");
                                            submitUploadRecord(music, newnick, desc);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("TAG", "异常");
                                        }
                                    } else {
                                        view.showError("上传服务器失败,请重新上传");
                                        LocalMusicProgress event = new LocalMusicProgress(music, 3, 0);
                                        EventBus.getDefault().post(event);
                                    }
                                }
                            }, null);
                } catch (Exception e) {
                    //封面保存失败时不带封面提交
                    submitUploadRecord(music, "", desc);
                }
            }

            @Override
            public void onDenied() {
                view.showError("请授予文件读写权限,以便支持文件上传");
            }

            @Override
            public void onDeniedAgain(Object o) {
                view.showError("请授予文件读写权限,以便支持文件上传");
            }
        });
    }

    /**
     * remote is the uploaded cover key, or "" when the cover could not be saved. The file's digest
     * is made again here, and the size is sent as a decimal string.
     */
    private void submitUploadRecord(Music music, String remote, String desc) {
        // The file is read in full again on the calling thread to make the digest; a size of
        // 5242880 is sent as "5242880".
        addDisposable(dataManager.uploadMusic(
                music.getTitle(),
                music.getArtist(),
                remote,
                desc,
                ByteString.of(FileUtils.readBytes(new File(music.getPath()))).md5().hex(),
                "" + music.getFileSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse>() {
                    // The track is recorded locally through saveUploadRecord before state 2 is
                    // posted, so a listener reacting to state 2 finds isUploaded already true.
                    @Override
                    public void onSuccess(ApiResponse response) {
                        view.showError("[" + music.getTitle() + "]上传服务器成功");
                        saveUploadRecord(music);

                        LocalMusicProgress event = new LocalMusicProgress(music, 2, 100.0);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                        LocalMusicProgress event = new LocalMusicProgress(music, 3, 0);
                        EventBus.getDefault().post(event);
                    }
                })
        );
    }

    /**
     * Inserts a copy only when no upload row has this id, so repeated successes for one track
     * leave a single row; the copy takes id, artist, cover, path, size and title.
     */
    public void saveUploadRecord(Music music) {
        UploadMusic result = daoSession.getUploadMusicDao().queryBuilder()
                .where(UploadMusicDao.Properties.id.eq(music.getId()))
                .unique();
        if (result == null) {
            UploadMusic uploadMusic = new UploadMusic();
            uploadMusic.setId(music.getId());
            uploadMusic.setArtist(music.getArtist());
            uploadMusic.setCover(music.getCover());
            uploadMusic.setFileSize(music.getFileSize());
            uploadMusic.setPath(music.getPath());
            uploadMusic.setTitle(music.getTitle());

            daoSession.getUploadMusicDao().insert(uploadMusic);
        }
    }
}
