package com.ralvoria.sayhi.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.bean.BabyOrderData;
import com.ralvoria.sayhi.bean.BannerData;

import java.util.List;

/**
 * Pairs the presenter and view of a player's order list: taking orders on or off, and accepting,
 * finishing, cancelling and grabbing them.
 */
public interface BabyOrderContract {

    interface Presenter extends MvpPresenter<View2> {
    }

    interface View2 extends LoadingView2 {
        void showBanners(List<BannerData.BannerActualData> list);

        void showBabyOrders(List<BabyOrderData> list, boolean isLoadMore, int code);

        /**
         * state is 1 when taking orders, 2 when stopped; fromUser tells a switch made here from
         * the state the server reports.
         */
        void showPageState(int state, boolean fromUser);

        void showOrderStatus(int position);

        void showOrderCount(int position);

        void showTotalCount(int position);

        void showEmptyState(int position);
    }
}
