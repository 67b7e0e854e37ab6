/*
 * View contract for the blacklist: the presenter shows its entries, an empty state or an error,
 * and ends loading with hideLoading.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.bean.BlackListBean;
import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;

import java.util.List;

public interface BlackListContract {

    interface BlackListView extends BaseView {

        void showBlackList(List<BlackListBean> blackList);

        void showEmpty();

        void showError(String msg);

        void hideLoading();

    }
}
