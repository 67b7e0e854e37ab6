package com.ralvoria.sayhi.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;

/**
 * Pairs the presenter and view of the home screen: the unread-message badge and the room the user
 * is in.
 */
public interface ChatRoomContract {

    interface Presenter extends MvpPresenter<MainView> {
        void loadUnreadCount();

        void loadGoingChatRoom();
    }

    interface MainView extends LoadingView2 {
        void showUnreadCount(int count);

        void showGoingChatRoom(GoingChatRoomData goingChatRoomData);
    }
}
