/*
 * Pairs a presenter whose sendLook takes a LookData with a view that extends LoadingView2 and adds
 * a showExit callback.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;

public interface ChatExitContract {

    interface Presenter extends MvpPresenter<View2> {
        void sendLook(LookData data);
    }

    interface View2 extends LoadingView2 {

        void showExit();
    }
}
