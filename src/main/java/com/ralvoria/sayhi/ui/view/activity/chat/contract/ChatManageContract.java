/*
 * Contract for room management: the presenter loads a ChatManageBean by id, saves it, uploads its
 * cover and starts cover picking, while the view shows the bean and a cover URL.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;

public interface ChatManageContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadChatManage(int id);

        void saveChatRoom(ChatManageBean bean);

        void uploadCover(ChatManageBean bean);

        void pickCoverImage();
    }

    /**
     * The view gets the room's ChatManageBean, and the cover image picked for it.
     */
    interface View2 extends LoadingView2 {

        void showChatManage(ChatManageBean bean);

        void showCover(String coverUrl);
    }
}
