/*
 * Connects Wallet_DiRechargeActivity's annotated fields and its back handler to views under a root
 * view. The constructor looks up five fields and wires three views (the recharge button, the
 * navigation back button and the protocol text) to target.back. target.back switches on the
 * clicked view's id. unbind clears all of this and may run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public  class Wallet_DiRechargeActivity_ViewBinding implements Unbinder {
    private Wallet_DiRechargeActivity target;

    private View rechargeBtnView;
    private View navBackView;
    private View protocolView;

    @UiThread
    public Wallet_DiRechargeActivity_ViewBinding(final Wallet_DiRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
        target.recyvlerview = Utils.findRequiredViewAsType(source, R.id.recyvlerview, "field 'recyvlerview'", RecyclerView.class);
        // This id binds both a field and the click method, so the view is looked up once, cast to
        // Button and given a listener.
        view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'back'");
        target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
        // Each clickable view is kept so that unbind can detach its listener.
        rechargeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        // This view has only a click binding, so no field on the target holds it.
        view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
        navBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        // The protocol text is routed to the same back method, which dispatches on the view id.
        view = Utils.findRequiredView(source, R.id.rechargeProtocleTv, "method 'back'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Wallet_DiRechargeActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation_title = null;
        target.recyvlerview = null;
        target.rechargeBtn = null;
        target.countTv = null;
        target.gridview = null;

        // Removing the listeners stops later clicks from reaching the activity after its fields
        // are cleared.
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
        navBackView.setOnClickListener(null);
        navBackView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
