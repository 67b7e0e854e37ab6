/*
 * Rotates the background music player's play mode and reports the new mode on the BgMusicView. The
 * player service is passed in on each call and is not held by the presenter, while the image
 * loader and DAO session are injected as fields after construction.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.BgMusicContract;
import com.ralvoria.sayhi.table.dao.DaoSession;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayMode;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;

import javax.inject.Inject;

public class MusicPlayerPresenter extends BasePresenter<BgMusicContract.BgMusicView>{
    @Inject
    ActivityImageLoader appCache;

    @Inject
    DaoSession daoSession;

    @Inject
    public MusicPlayerPresenter(BgMusicContract.BgMusicView view) {
        super(view);
    }

    // Cycles LOOP -> SHUFFLE -> SINGLE -> LOOP
    public void switchPlayMode(AgoraMusicPlayerService agoraMusicPlayerService) {
        // The mode is read, rewritten into the service, then shown, so the view always displays
        // the value just stored. A value outside the three cases is written back unchanged and no
        // message is shown.
        PlayMode mode = agoraMusicPlayerService.getPlayMode();
        switch (mode) {
            case LOOP:
                mode = PlayMode.SHUFFLE;
                // The new mode's name is announced through showError before the service is
                // updated.
                view.showError("随机播放");
                break;
            case SHUFFLE:
                mode = PlayMode.SINGLE;
                view.showError("单曲循环");
                break;
            case SINGLE:
                mode = PlayMode.LOOP;
                view.showError("列表循环");
                break;
        }

        agoraMusicPlayerService.setPlayMode(mode);

        view.showMusicItem(mode);
    }
}
