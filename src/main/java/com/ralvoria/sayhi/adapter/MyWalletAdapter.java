/*
 * Turns each WalletTypeBean into a card whose title, buttons and click targets depend on getType:
 * 1 is the balance, 2 diamonds, 3 charm. Every button starts a screen for REQUEST_RELOAD from the
 * adapter's context, which therefore has to be an Activity. The two withdraw buttons go through
 * withdraw, which sends the user to set a pay password first when the bean reports none. Amount
 * and total are bound the same way for every type, before the switch.
 */
package com.ralvoria.sayhi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.WalletTypeBean;
import com.ralvoria.sayhi.ui.view.activity.wallet.MakeCarhActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.MeilizhiExancheActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.MlzMakeCarhActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.SetPayPwdActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_RechargeActivity;

import java.util.List;

/**
 * The wallet cards: balance (recharge, withdraw), diamonds (recharge) and charm (exchange,
 * withdraw). Withdrawing first asks for a pay password when none is set; SetPayPwdActivity's
 * "from" 1 and 2 then go on to the cash and charm withdraw screens. Screens that change an amount
 * are started for request code 1, on which MyWalletActivity reloads.
 */
public class MyWalletAdapter extends BaseRecycleAdapter<WalletTypeBean> {

    /**
     * Shared by all five buttons, so the hosting activity gets the same request code whichever
     * screen returns.
     */
    private static final int REQUEST_RELOAD = 1;
    /** WXPayEntryActivity's routes back to the balance and diamond recharge screens. */
    private static final int PAY_TYPE_RECHARGE = 2;
    private static final int PAY_TYPE_DIAMOND = 3;

    public MyWalletAdapter(Context context, int layoutRes, List<WalletTypeBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    public void convert(ViewHolder holder, int position, final WalletTypeBean item) {
        TextView title = holder.findView(R.id.mywallet_title);
        TextView amount = holder.findView(R.id.mywallet_amount);
        TextView total = holder.findView(R.id.mywallet_total);
        TextView action1 = holder.findView(R.id.mywallet_action1);
        TextView action2 = holder.findView(R.id.mywallet_action2);
        amount.setText(item.getAmount());
        total.setVisibility(TextUtils.isEmpty(item.getTotal()) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden. A total of 120 reads "累计 120".
        total.setText("累计 " + item.getTotal());
        // Diamonds have only a recharge button, so action2 is hidden for type 2 and shown
        // otherwise. A listener left on it from a recycled card cannot fire while it is gone.
        action2.setVisibility(item.getType() == 2 ? View.GONE : View.VISIBLE);
        // A type other than 1, 2 or 3 matches no case. The title and action1 then keep whatever
        // the recycled view held, and action2 stays visible.
        switch (item.getType()) {
            case 1:
                title.setText("余额");
                action1.setText("充值");
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PAY_TYPE_RECHARGE lets the payment flow route back to the balance
                        // recharge screen.
                        Wallet_RechargeActivity.startForResult(context, REQUEST_RELOAD, PAY_TYPE_RECHARGE);
                    }
                });
                action2.setText("提现");
                action2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from 1 makes SetPayPwdActivity go on to the cash withdraw screen once a
                        // password is set.
                        withdraw(item, MakeCarhActivity.class, 1);
                    }
                });
                break;
            case 2:
                title.setText("音符");
                action1.setText("充值");
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PAY_TYPE_DIAMOND lets the payment flow route back to the diamond
                        // recharge screen.
                        Wallet_DiRechargeActivity.startForResult(context, REQUEST_RELOAD, PAY_TYPE_DIAMOND);
                    }
                });
                break;
            case 3:
                title.setText("魅力值");
                action1.setText("兑换");
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exchange screen gets type 1. The cast below throws
                        // ClassCastException if the adapter's context is not an Activity.
                        Intent intent = new Intent(context, MeilizhiExancheActivity.class);
                        intent.putExtra("type", 1);
                        ((Activity) context).startActivityForResult(intent, REQUEST_RELOAD);
                    }
                });
                action2.setText("提现");
                action2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // from 2 makes SetPayPwdActivity go on to the charm withdraw screen once a
                        // password is set.
                        withdraw(item, MlzMakeCarhActivity.class, 2);
                    }
                });
                break;
        }
    }

    /**
     * Opens screen directly when a password is set, and from is then unused. Without a password it
     * opens SetPayPwdActivity with type 0 and from. Either way the result comes back on
     * REQUEST_RELOAD.
     */
    private void withdraw(WalletTypeBean item, Class<? extends Activity> screen, int from) {
        Intent intent;
        if (item.isPasswordSet()) {
            intent = new Intent(context, screen);
        } else {
            intent = new Intent(context, SetPayPwdActivity.class);
            // type 0 is the only type this adapter sends to SetPayPwdActivity.
            intent.putExtra("type", 0);
            intent.putExtra("from", from);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_RELOAD);
    }
}
