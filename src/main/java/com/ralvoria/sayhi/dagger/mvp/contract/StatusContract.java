/*
 * View contract that shows Music groups, with loading and error states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.table.Music;

import java.util.List;

public interface StatusContract {
    interface StatusView extends BaseView {

        void showGroups(List<Music> groups);

        void showError(String msg);

        void showLoading();

        void hideLoading();
    }
}
