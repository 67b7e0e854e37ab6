/*
 * View contract for the chat room home. The presenter supplies an ongoing room, a ranking list,
 * banners and tags through separate calls, so each part can fill in on its own, plus an error
 * message.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.ChatRoomTag;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.IndexChatRoomPaiHang;

import java.util.List;

public interface ChatRoomContract {

    interface ChatRoomView extends BaseView {

        void showGoingRoom(GoingChatRoomData goingRoom);

        void showRanking(List<IndexChatRoomPaiHang> rankings);

        void showBanners(List<IndexChatRoomBanner> rankings);

        void showTags(List<ChatRoomTag> rankings);

        void showError(String msg);
    }
}
