/*
 * View contract that shows user center data or an error message.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.UserCenterBean;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface UserCenterContract {

    interface UserCenterView extends BaseView {

        void showUserCenter(UserCenterBean center);

        void showError(String msg);
    }
}
