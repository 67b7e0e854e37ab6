/*
 * View contract for chat management. It shows a ChatManageInfo, controls loading, progress and
 * refresh, and reports text through separate notice, info, failure, success and warning methods,
 * along with a plain message and an empty state.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageInfo;

public interface ChatManageContract {

    interface ChatManageView extends BaseView {
        void showManageInfo(ChatManageInfo manageInfo);

        void showLoading();

        void hideLoading();

        void refresh();

        void hideProgress();

        void showMessage(String msg);

        void showNotice(String notice);

        void showInfo(String info);

        void showFailure(String failure);

        void showSuccess(String success);

        void showWarning(String warning);

        void showEmpty();
    }
}
