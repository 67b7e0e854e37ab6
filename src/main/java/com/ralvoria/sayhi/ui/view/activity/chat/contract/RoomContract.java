/*
 * Contract for the room lobby: the presenter loads room lists by position with a refresh flag,
 * checks release permission, loads the going chat room and banners, and closes a room by both ids,
 * while the view shows banners, rooms with an empty flag, the going room or an error.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;

import java.util.List;

public interface RoomContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadRoomList(int position, boolean refresh);

        void checkReleasePermission();

        void loadGoingChatRoom();

        void loadBanners();

        void closeChatRoom(int chatRoomId, String chatRoomNormalId);
    }

    interface View2 extends LoadingView2 {
        void showBanners(List<BannerData.BannerActualData> bannerDatas);

        void showRooms(List<RoomData> rooms, boolean isEmpty);

        void showGoingChatRoom(GoingChatRoomData data);

        void showError(String msg);
    }
}
