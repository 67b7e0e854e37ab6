/*
 * Contract for creating a chat room: the presenter loads setup data, picks an image, and either
 * uploads then releases or releases directly from title, image key, code and category; the view
 * gets the result or an error.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;

public interface ReleaseChatContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadReleaseChat();

        void pickImage();

        void uploadAndRelease(String title, String imageKey, int char_code, String category_id);

        void releaseChatRoom(String title, String imageKey, int char_code, String category_id);
    }

    interface View2 extends LoadingView2 {

        void showReleaseResult(ReleaseChatData bean);

        void showError(String msg);
    }
}
