/*
 * View contract for a ranking list shown with two flags. It has loading, refresh, retry, empty,
 * error and tip states.
 */
package com.ralvoria.sayhi.dagger.mvp.contract;

import com.ralvoria.sayhi.dagger.mvp.contract.base.BaseView;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;

import java.util.List;

public interface RankContract {

    interface RankView extends BaseView {

        void showRank(List<BangDanResult.DataBean> rank, boolean isMain, boolean isActive);

        void showLoading();

        void hideLoading();

        void showRefresh();

        void finishRefresh();

        void showRetry();

        void showEmpty();

        void showError(String msg);

        void showTip(String tip);
    }
}
