package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;

/**
 * Pairs the presenter and view for the chat management screen.
 */
public interface ChatManageContract {

    interface Presenter extends MvpPresenter<View2> {

    }

    /**
     * The view gets either a ChatManageBean or an error message.
     */
    interface View2 extends LoadingView2 {

        void showChatManage(ChatManageBean bean);

        void showError(String msg);
    }
}
