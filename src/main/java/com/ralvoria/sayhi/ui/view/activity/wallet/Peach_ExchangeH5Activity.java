package com.ralvoria.sayhi.ui.view.activity.wallet;

import com.ralvoria.sayhi.R;

/**
 * The exchange rules page: loads the "url" that MeilizhiExancheActivity takes from the exchange info,
 * as the recharge terms page does, under its own layout and title.
 */
public class Peach_ExchangeH5Activity extends Wallet_RechargeH5Activity {

    @Override
    protected int getPageLayout() {
        return R.layout.activity_peach_exchange_h5;
    }

    @Override
    protected String getPageTitle() {
        return "兑换规则";
    }
}
