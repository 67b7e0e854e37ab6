/*
 * View contract for online music. It shows a list, appends more items or shows a single track. It
 * has refresh, loading, retry, empty, end and error states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;

import java.util.List;

public interface MusicContract {

    interface MusicView extends BaseView {

        void showMusicList(List<OnLineMusic> list);

        void showMoreMusic(List<OnLineMusic> list);

        void showError(String msg);

        void showMusic(OnLineMusic onLineMusic);

        void showRefresh();

        void showLoading();

        void hideLoading();

        void showRetry();

        void showEmpty();

        void showEnd();

        void finishRefresh();

    }
}
