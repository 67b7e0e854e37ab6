package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import java.util.List;

public interface ListContract {
    /**
     * View for a list of integer ids, with progress, a retry state and loading end.
     */
    interface IdListView extends BaseView {
        void showIds(List<Integer> ids);

        void showProgress();

        void showRetry();

        void hideLoading();
    }
}
