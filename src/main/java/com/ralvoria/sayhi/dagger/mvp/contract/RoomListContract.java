/*
 * View contract that shows chat room rows with a flag, an error message, or the end of loading.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.ChatRoomListData;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import java.util.List;

public interface RoomListContract {

    interface RoomListView extends BaseView {

        void showRooms(List<ChatRoomListData> rooms, boolean isMain);

        void showError(String msg);

        void hideLoading();
    }
}
