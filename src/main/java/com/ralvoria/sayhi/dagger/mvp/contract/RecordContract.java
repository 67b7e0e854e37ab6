/*
 * View contract that lists Music rows through showFriends, with progress, empty and error states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.table.Music;

import java.util.List;

public interface RecordContract {

    interface RecordView extends BaseView {

        void showFriends(List<Music> musics);

        void showProgress();

        void hideProgress();

        void showEmpty();

        void showError(String msg);
    }
}
