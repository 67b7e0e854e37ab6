/*
 * View contract for background music: it shows an item for a given play mode, or an error message.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayMode;

public interface BgMusicContract {

    interface BgMusicView extends BaseView {

        void showMusicItem(PlayMode playMode);

        void showError(String msg);

    }
}
