/*
 * Contract for a chat room's member list: the presenter loads members by room id with a loadMore
 * flag and kicks, moves or mutes a member, while the view receives member lists with an empty flag
 * and an online count.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;

import java.util.List;

public interface ChatMemberContract {

    interface Presenter extends MvpPresenter<View2> {
        void loadMembers(int chatRoomId, boolean loadMore);

        void kickMember(int onlineCount, int uid, int chatRoomId, String easemobChatroomId, String nickname, int fromVip);

        void updateMicPosition(int chatRoomId, String position, int uid, int applyPosition, String nickname, int fromVip);

        void setMemberMuted(int chatRoomId, int uid, int muted, String nickname, int fromVip);
    }

    interface View2 extends LoadingView2 {

        void showMembers(List<ChatMemberData> datas, boolean isEmpty);

        void showOnlineCount(int count);
    }
}
