/*
 * View contract for a page that can show an error or an empty view and end its loading.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

public interface PageContract {

    interface PageView extends BaseView {
        void showError(String msg);

        void showEmptyView();

        void hideLoading();
    }
}
