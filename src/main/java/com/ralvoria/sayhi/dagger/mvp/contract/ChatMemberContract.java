/*
 * View contract for a chat member list. It shows members with two flags, sets a count and updates
 * one member at a position. It also has loading, refresh, retry, empty, tip and error states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;

import java.util.List;

public interface ChatMemberContract {

    interface ChatMemberView extends BaseView {

        void showMembers(List<ChatMemberData> members, boolean isMain, boolean isActive);

        void showLoading();

        void hideLoading();

        void showRefresh();

        void finishRefresh();

        void showRetry();

        void showEmpty();

        void showTip(String tip);

        void showError(String msg);

        void setCount(int num);

        void updateMember(int position, ChatMemberData member);
    }
}
