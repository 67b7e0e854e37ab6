/*
 * Contract for rewards: the presenter sends a reward for an id and an integer list using the
 * wallet, chosen reward, amount and money, loads the wallet and builds the reward list from an
 * Intent; the view shows both.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.contract;

import android.content.Intent;

import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;

import java.util.List;

public interface RewardContract {

    interface Presenter extends MvpPresenter<View2> {
        void sendReward(int id, List<Integer> list, WalletUserBean walletUserBean, RewardListData rewardListData, int reward_amount, int money);

        void loadWallet();

        void showRewardList(Intent intent);
    }

    interface View2 extends LoadingView2 {

        void showWallet(WalletUserBean bean);

        void showRewards(List<RewardListData> datas);
    }
}
