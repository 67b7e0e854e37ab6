/*
 * View contract that reports an error or a tip after a remark action.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface RemarkContract {

    interface RemarkView extends BaseView {

        void showError(String msg);

        void showTip(String tip);
    }
}
