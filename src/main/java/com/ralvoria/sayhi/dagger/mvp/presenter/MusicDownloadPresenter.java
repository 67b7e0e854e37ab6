/*
 * Drives an online music screen: it pages through the server's music list, downloads a chosen
 * track to external storage and records it in two tables, DownLoadMusic and Music. A download goes
 * from a permission request to startDownload and then an xUtils HTTP get, whose callbacks post
 * MusicProgress events on EventBus. On success, the same callbacks write both records, report the
 * download to the server and post Count(0). findLocalMusicIndex and isMusicDownloaded read these
 * tables and delete any download record whose file no longer exists. Paging state lives in
 * pageNumber: refreshMusicList resets it, and loadMoreMusic advances it and rolls it back when a
 * page comes back empty or fails.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.MusicContract;
import com.ralvoria.sayhi.table.DownLoadMusic;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.table.dao.DownLoadMusicDao;
import com.ralvoria.sayhi.table.dao.MusicDao;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.Count;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.MusicProgress;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.sayhi.util.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MusicDownloadPresenter extends BasePresenter<MusicContract.MusicView> {

  @Inject
  SayhiApiService musicHttpService;

  @Inject
  ActivityImageLoader apiService;


  @Inject
  DaoSession daoSession;

  /**
   * Page size sent with every list request.
   */
  int pageSize = 10;

  /**
   * Last page requested, shared by refreshMusicList and loadMoreMusic.
   */
  int pageNumber = 1;

  @Inject
  public MusicDownloadPresenter(MusicContract.MusicView view) {
    super(view);
  }


  /**
   * 查找本地缓存的musiclist下标
   */
  public int findLocalMusicIndex(OnLineMusic onLineMusic) {
    // Returns the track's position in the Music table. If the track is not there but a download
    // record points to an existing file, the track is first copied into Music, the player's
    // playlist is reloaded and Count(0) is posted. A record whose file is gone is deleted and -1 is
    // returned. Returns -1 also when there is no download record at all; an id not found in the
    // list gives 0.
    if(!isLocalMusic(onLineMusic.getId())){
      com.ralvoria.sayhi.table.DownLoadMusic downLoadMusic = daoSession.getDownLoadMusicDao().queryBuilder().where(DownLoadMusicDao.Properties.id.eq(onLineMusic.getId())).unique();
      if(downLoadMusic==null){
        return -1;
      }

      // The record alone is not enough; the file it points to must still be on disk.
      boolean exists = new File(downLoadMusic.getPath()).exists();

      if(exists){
        Music aLocalMusic = new Music();
        aLocalMusic.setType(1);
        aLocalMusic.setTitle(downLoadMusic.getTitle());
        aLocalMusic.setArtist(downLoadMusic.getArtist());
        aLocalMusic.setCover(downLoadMusic.getCover());
        aLocalMusic.setId(downLoadMusic.getId());
        aLocalMusic.setFileSize(downLoadMusic.getFileSize());
        aLocalMusic.setPath(downLoadMusic.getPath());
        // isLocalMusic was false, so this id is not yet in Music and the insert adds a new row.
        daoSession.getMusicDao().insert(aLocalMusic);

        AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
        if(service!=null){
          // Gives the running player the full Music table, including the new row, so the index
          // returned below points into a playlist that contains it.
          service.setPlayList(daoSession.getMusicDao().loadAll());
        }

        EventBus.getDefault().post(new Count(0));
      }else{
        daoSession.getDownLoadMusicDao().delete(downLoadMusic);
        return -1;
      }
    }
    // The index is a position in loadAll's order, the same call used to fill the player's playlist
    // above.
    List<Music> localMusics = daoSession.getMusicDao().loadAll();
    int musicIndex = 0;
    for (int i = 0; i < localMusics.size(); i++) {
      if(localMusics.get(i).getId()==onLineMusic.getId()){
        musicIndex = i;
        break;
      }
    }
    return musicIndex;
  }

  /**
   * 判断是否为本地音乐
   */
  public boolean isLocalMusic(long id){
    // True when a Music row with this id exists, because unique() yields null when nothing
    // matches.
    return daoSession.getMusicDao().queryBuilder().where(MusicDao.Properties.id.eq(id)).unique()!=null;
  }

  /**
   * 获取音乐列表
   */
  public void refreshMusicList(String musicName, String musicDesc) {
    // Always restarts at page 1, so a refresh replaces the list rather than extending it.
    pageNumber = 1;
    addDisposable(
        musicHttpService.getMusicList(musicName, musicDesc, pageNumber, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ResultObserver<ApiResponse<List<OnLineMusic>>>() {
              @Override
              public void onSuccess(ApiResponse<List<OnLineMusic>> data) {
                // showEmpty runs on every success before the branch; an empty first page then
                // calls showRefresh, and a non-empty one hides loading and shows the list.
                view.showEmpty();
                List<OnLineMusic> results = data.getT();
                if (results.size() == 0) {
                  view.showRefresh();
                } else {
                  view.hideLoading();
                  view.showMusicList(results);
                }
              }

              @Override
              public void onErrors(String throwable) {
                view.showEmpty();
                view.finishRefresh();
              }
            })
    );
  }


  public void loadMoreMusic(String musicName, String musicDesc) {
    // The page number is advanced before the request, and both the empty-page and error paths undo
    // it. Example: after a refresh (page 1) this asks for page 2; if page 2 is empty, pageNumber
    // drops back to 1, so the next call asks for page 2 again.
    pageNumber++;
    addDisposable(
        musicHttpService.getMusicList(musicName, musicDesc, pageNumber, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new ResultObserver<ApiResponse<List<OnLineMusic>>>() {
              @Override
              public void onSuccess(ApiResponse<List<OnLineMusic>> data) {
                view.showLoading();
                List<OnLineMusic> results = data.getT();
                if (results.size() == 0) {
                  view.showRetry();
                  pageNumber--;
                } else {
                  view.showMoreMusic(results);
                }
              }

              @Override
              public void onErrors(String throwable) {
                view.showLoading();
                view.showEnd();
                pageNumber--;
              }
            })
    );
  }

  /**
   * 下载音乐
   */
  public void downloadMusic(Fragment fragment, OnLineMusic onLineMusic) {
    // Download starts only once both storage permissions are granted; a first or repeated denial
    // shows the same message and nothing is downloaded.
    PermissionUtils.requestPermission(fragment, new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionCallback() {
      @Override
      public void onGetPermission() {
        startDownload(onLineMusic);
      }

      @Override
      public void onDenied() {
        view.showError("请授予文件读写权限,以存储下载文件");
      }

      @Override
      public void onDeniedAgain(Object obj) {
        view.showError("请授予文件读写权限,以存储下载文件");
      }
    });

  }

  public void reportMusicPlay(String musicId) {
    // Sends the track id as a string; both callbacks ignore the outcome, so a failed report has no
    // visible effect.
    addDisposable(
            musicHttpService.recordMusicDownload(musicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultObserver<ApiResponse>() {
                      @Override
                      public void onSuccess(ApiResponse data) {

                      }

                      @Override
                      public void onErrors(String throwable) {
                      }
                    })
    );
  }

  /**
   * 判断音乐是否已经下载
   */
  public boolean isMusicDownloaded(OnLineMusic onLineMusic){
    // Returns true only if a record exists and its file is still on disk. As a side effect, a
    // record whose file is missing is deleted, so a later saveDownloadRecord will insert it again.
    com.ralvoria.sayhi.table.DownLoadMusic downLoadMusic = daoSession.getDownLoadMusicDao().queryBuilder().where(DownLoadMusicDao.Properties.id.eq(onLineMusic.getId())).unique();
    if(downLoadMusic!=null){
      boolean isExists = new File(downLoadMusic.getPath()).exists();
      if(isExists){
        return true;
      }else{
        daoSession.getDownLoadMusicDao().delete(downLoadMusic);
      }
    }
    return false;

  }


  /**
   * Shared by every download this presenter runs, and it starts at construction time, so no
   * progress is posted during the first 500 ms after the presenter is created.
   */
  private long lastClickTime = System.currentTimeMillis();
  private boolean isClickIntervalPassed(){
    long clickTime = System.currentTimeMillis();
    boolean reach;
    // Passes only when more than 500 ms have elapsed since the last pass. Example: calls 600, 800
    // and 1200 ms after a pass return true, false and true, because 800 is only 200 ms after the
    // 600 pass.
    if(clickTime - lastClickTime>500){
      lastClickTime = clickTime;
      reach = true;
    }else
      reach = false;
    return reach;
  }

  /**
   * 开始下载音乐
   */
  public void startDownload(OnLineMusic onLineMusic){
    RequestParams params = new RequestParams(onLineMusic.getSrc());
    // The file goes to the external storage root, named after the title plus ".mp3".
    params.setSaveFilePath(new File(Environment.getExternalStorageDirectory(), toFileName(onLineMusic.getTitle())+".mp3").getAbsolutePath());
    x.http().get(params, new Callback.ProgressCallback<File>() {

      @Override
      public void onWaiting() {

      }

      @Override
      public void onStarted() {

      }

      @Override
      public void onLoading(long total, long current, boolean isDownloading) {
        // The fraction is computed in float and rounded half-up to two places. Example: 1,234,567
        // of 4,000,000 bytes gives about 0.3086, which becomes 0.31.
        BigDecimal progress = new BigDecimal((float)current / total);
        progress = progress.setScale(2, BigDecimal.ROUND_HALF_UP);
        double currentProgress = progress.doubleValue();
        // Progress events are throttled, while the success and error events below are always
        // posted.
        if(isClickIntervalPassed()){
          // onLoading posts a fraction between 0 and 1 with second argument 1; success posts 100.0
          // with 2, and error posts 0.0 with 3.
          MusicProgress musicProgress = new MusicProgress(onLineMusic, 1, currentProgress);
          EventBus.getDefault().post(musicProgress);
        }
      }

      @Override
      public void onSuccess(File result) {
        Log.e( "TAG", "onSuccess:" );
        // The server report and both table writes happen before the final progress event, so a
        // listener reacting to that event finds the track already in Music.
        view.showMusic(onLineMusic);
        reportMusicPlay(onLineMusic.getId()+"");
        saveDownloadRecord(onLineMusic, result);
        saveLocalMusic(onLineMusic, result);
        MusicProgress musicProgress = new MusicProgress(onLineMusic, 2, 100.0);
        EventBus.getDefault().post(musicProgress);
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback) {
        Log.e( "TAG", "onError:"+ex.toString() );
        // No record is written on error; only the event with 0.0 is posted.
        MusicProgress musicProgress = new MusicProgress(onLineMusic, 3, 0.0);
        EventBus.getDefault().post(musicProgress);
      }

      @Override
      public void onCancelled(CancelledException cex) {

      }

      @Override
      public void onFinished() {

      }
    });

  }

  private static String toFileName(String title) {
    // String.valueOf turns a null title into "null". Both slash kinds become underscores, so
    // "AC/DC" is saved as "AC_DC.mp3".
    return String.valueOf(title).replace('/', '_').replace('\\', '_');
  }

  /**
   * 保存本地数据库
   */
  public void saveLocalMusic(OnLineMusic onLineMusic, File result) {
    // Inserts only when the id is not yet in Music; the artist is taken from the track's
    // description.
    if(isLocalMusic(onLineMusic.getId())){
    }else{
      Music aLocalMusic = new Music();
      aLocalMusic.setType(1);
      aLocalMusic.setTitle(onLineMusic.getTitle());
      aLocalMusic.setArtist(onLineMusic.getDesc());
      aLocalMusic.setCover(onLineMusic.getCover());
      aLocalMusic.setId(onLineMusic.getId());
      aLocalMusic.setFileSize(onLineMusic.getSize());
      aLocalMusic.setPath(result.getAbsolutePath());
      daoSession.getMusicDao().insert(aLocalMusic);
    }

    // Count(0) is posted whether or not a row was inserted.
    EventBus.getDefault().post(new Count(0));
  }

  /**
   * 保存下载记录
   */
  public void saveDownloadRecord(OnLineMusic onLineMusic, File result) {
    // isMusicDownloaded also deletes a stale record first, so a record whose file vanished is
    // replaced by one pointing at the new file.
    if(!isMusicDownloaded(onLineMusic)){
      DownLoadMusic downLoadMusic = new DownLoadMusic();
      downLoadMusic.setId(onLineMusic.getId());
      downLoadMusic.setArtist(onLineMusic.getDesc());
      downLoadMusic.setTitle(onLineMusic.getTitle());
      downLoadMusic.setCover(onLineMusic.getCover());
      downLoadMusic.setFileSize(onLineMusic.getSize());
      downLoadMusic.setPath(result.getAbsolutePath());
      daoSession.getDownLoadMusicDao().insert(downLoadMusic);
    }

    // The completion message is shown even when the record already existed.
    view.showError("歌曲下载完成");


  }




}
