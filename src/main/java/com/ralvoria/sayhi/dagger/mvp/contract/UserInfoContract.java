/*
 * View contract for a user profile: it shows a UsersData with tip, loading, refresh, retry, empty
 * and error states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.UsersData;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface UserInfoContract {

    interface UserInfoView extends BaseView {

        void showUser(UsersData user);

        void showTip(String tip);

        void showLoading();

        void hideLoading();

        void showRefresh();

        void showRetry();

        void showEmpty();

        void showError(String msg);
    }
}
