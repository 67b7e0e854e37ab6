package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;

import java.util.List;

/**
 * Pairs the presenter and view for the member list and the online count.
 */
public interface ChatMemberContract {

    interface Presenter extends MvpPresenter<View2> {

    }

    /**
     * The online count comes through its own call, apart from the member list.
     */
    interface View2 extends LoadingView2 {

        void showMembers(List<ChatMemberData> datas, boolean isEmpty);

        void showOnlineCount(int count);
    }
}
