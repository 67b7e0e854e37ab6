/*
 * Links a presenter that declares a single action, changeOrderStatus with an order id and a flag,
 * to a view with ten show callbacks that each receive one kind of loaded data, a price pair, or an
 * order id.
 */
package com.ralvoria.sayhi.contract;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.CheckOrderData;
import com.ralvoria.sayhi.bean.GrabBean;
import com.ralvoria.sayhi.bean.PlayGameData;
import com.ralvoria.sayhi.bean.PlayHomeData;
import com.ralvoria.sayhi.bean.PlayPreferenceData;
import com.ralvoria.sayhi.bean.PlayerDetailData;

import java.util.List;

/**
 * Pairs the presenter and view of the play home: games, banners, the player's orders and the
 * orders open for grabbing.
 */
public interface PlayContract {

    interface Presenter extends MvpPresenter<View2> {
        void changeOrderStatus(int id, int flag);
    }

    interface View2 extends LoadingView2 {
        void showPlayGames(List<PlayGameData> list);

        void showPriceInfo(float balance, String info);

        void showCheckOrder(CheckOrderData checkOrderData);

        void showPlayHome(PlayHomeData playHomeData);

        /**
         * Takes the same home data as showPlayHome plus a refresh flag.
         */
        void showPlayHomeRefresh(PlayHomeData playHomeData, boolean refresh);

        void showPlayPreference(PlayPreferenceData preferenceData);

        void showBannerList(List<BannerData.BannerActualData> banners);

        void showPlayerDetail(PlayerDetailData playerDetailData);

        void showPlayStatus(int orderId);

        /**
         * isLoadMore and showList arrive as separate flags alongside the grab list itself.
         */
        void showGrabList(List<GrabBean> list, boolean isLoadMore, boolean showList);
    }
}
