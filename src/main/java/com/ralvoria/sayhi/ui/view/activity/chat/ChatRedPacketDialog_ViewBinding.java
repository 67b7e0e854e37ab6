/*
 * Connects ChatRedPacketDialog to its layout by looking up each required view by id and writing it
 * into the matching dialog field. The quantity, reward and recharge views also get debouncing
 * click listeners that forward to onViewClicked. References to those three views are kept so that
 * unbind can detach their listeners; unbind also nulls every bound field and clears target.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRedPacketDialog_ViewBinding implements Unbinder {

    private ChatRedPacketDialog target;

    @UiThread
    public ChatRedPacketDialog_ViewBinding(ChatRedPacketDialog chatRedPacketDialog, View view) {
        target = chatRedPacketDialog;

        chatRedPacketDialog.mBalance = Utils.findRequiredViewAsType(view, R.id.dialog_balance, "field 'mBalance'", TextView.class);
        chatRedPacketDialog.mViewPager = Utils.findRequiredViewAsType(view, R.id.dialog_viewpager, "field 'mViewPager'", ViewPager.class);
        chatRedPacketDialog.mIndicatorContainer = Utils.findRequiredViewAsType(view, R.id.dialog_indicator, "field 'mIndicatorContainer'", LinearLayout.class);
        chatRedPacketDialog.mTotal = Utils.findRequiredViewAsType(view, R.id.dialog_total, "field 'mTotal'", TextView.class);
        chatRedPacketDialog.mCheckBoxs = Utils.findRequiredViewAsType(view, R.id.dialog_recyclerview, "field 'mCheckBoxs'", RecyclerView.class);

        // The quantity view serves both as the num field and as a click source, so it is found
        // once and cast separately.
        View numView = Utils.findRequiredView(view, R.id.reward_num, "field 'num' and method 'onViewClicked'");
        chatRedPacketDialog.num = Utils.castView(numView, R.id.reward_num, "field 'num'", TextView.class);
        rewardNumView = numView;
        numView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                chatRedPacketDialog.onViewClicked(p0);
            }
        });

        View rewardButton = Utils.findRequiredView(view, R.id.dialog_reward, "field 'mReward' and method 'onViewClicked'");
        chatRedPacketDialog.mReward = Utils.castView(rewardButton, R.id.dialog_reward, "field 'mReward'", TextView.class);
        rewardView = rewardButton;
        rewardButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                chatRedPacketDialog.onViewClicked(p0);
            }
        });

        // The recharge button is only a click source and fills no field.
        View rechargeButton = Utils.findRequiredView(view, R.id.dialog_recharge, "method 'onViewClicked'");
        rechargeView = rechargeButton;
        rechargeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                chatRedPacketDialog.onViewClicked(p0);
            }
        });
    }

    private View rechargeView;
    private View rewardView;
    private View rewardNumView;

    @CallSuper
    @Override
    public void unbind() {
        ChatRedPacketDialog chatRedPacketDialog = target;
        // A second unbind finds target null and throws, which catches double release.
        if (chatRedPacketDialog == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the check above.
        target = null;

        chatRedPacketDialog.mBalance = null;
        chatRedPacketDialog.mViewPager = null;
        chatRedPacketDialog.mIndicatorContainer = null;
        chatRedPacketDialog.mTotal = null;
        chatRedPacketDialog.mCheckBoxs = null;
        chatRedPacketDialog.num = null;
        chatRedPacketDialog.mReward = null;
        
        // Listeners are removed before the references are dropped; afterwards the views no longer
        // call into the dialog.
        rewardNumView.setOnClickListener(null);
        rewardNumView = null;

        rewardView.setOnClickListener(null);
        rewardView = null;

        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
