/*
 * Lists, filters and deletes the tracks stored in the local Music table and passes the results to
 * a StatusView. Each public method wraps its work in an RxJava Observable that is subscribed on
 * the io scheduler and observed on the Android main thread, and hands the resulting Disposable to
 * addDisposable. Both delete methods end by calling loadLocalMusic with the caller's search key,
 * so the view is reloaded with the same filter that was active before the delete.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.table.dao.MusicDao;

import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class LocalMusicListPresenter extends BasePresenter<StatusContract.StatusView> {

  @Inject
  ActivityImageLoader apiService;

  /**
   * Source of the Music DAO for every query and delete below. It is package-private so it can be
   * assigned from outside after construction, which means it is still null while the constructor
   * runs.
   */
  @Inject
  DaoSession daoSession;

  /**
   * Constructor used for injection.
   */
  @Inject
  public LocalMusicListPresenter(StatusContract.StatusView view) {
    super(view);
  }


  public void deleteAllMusic(List<Music> musicList, String searchKey) {
    // fromArray with one argument emits the whole list as a single item. Only that emission
    // happens on the io scheduler; because of observeOn, the consumer and therefore deleteAll run
    // on the main thread.
    addDisposable(
            Observable.fromArray(musicList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                        clearAll((List<Music>) o);
                      }

                      public void clearAll(List<Music> musicList) throws Exception {
                        // Removes every row of the Music table no matter what musicList holds; the
                        // list's contents are never read.
                        daoSession.getMusicDao().deleteAll();
                        view.showError("清空完成");

                        // Reloads with the caller's key so the view keeps its current filter after
                        // the table is emptied.
                        loadLocalMusic(searchKey);
                      }

                    }));
  }

  public void deleteMusic(Music music,String searchKey) {
    addDisposable(
            Observable.fromArray(music)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                        deleteRecord((Music) o);
                      }

                      public void deleteRecord(Music music) throws Exception {
                        // Deletes the row matching this entity, then the reload below shows the
                        // remaining tracks under the same filter.
                        daoSession.getMusicDao().delete(music);
                        view.showError("删除成功");

                        loadLocalMusic(searchKey);
                      }

                    }));
  }

  public void loadLocalMusic(final String searchKey) {
    addDisposable(
            Observable.create(new ObservableOnSubscribe<List<Music>>() {

              @Override
              public void subscribe(ObservableEmitter<List<Music>> emitter) throws Exception {
                List<Music> localMusics = new ArrayList<>();
                if(StringUtils.isNullOrEmpty(searchKey)){
                  localMusics.addAll(daoSession.getMusicDao().loadAll());
                }else{
                  localMusics.addAll(daoSession.getMusicDao().queryBuilder().where(MusicDao.Properties.title.like("%"+searchKey+"%")).list());
                }
                // Emits the list, empty or not, as one item.
                emitter.onNext(localMusics);
              }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                      @Override
                      public void accept(Object o) throws Exception {
                        showLocalMusic((List<Music>) o);
                      }

                      public void showLocalMusic(List<Music> musicStreams) throws Exception {
                        // An empty result hides the loading indicator and shows an empty list; a
                        // non-empty result calls showLoading and then shows the tracks.
                        if (musicStreams.isEmpty()) {
                          view.hideLoading();
                          view.showGroups(new ArrayList<>());
                        }else{
                          view.showLoading();
                          view.showGroups(musicStreams);
                        }
                      }

                    }));
  }

}
