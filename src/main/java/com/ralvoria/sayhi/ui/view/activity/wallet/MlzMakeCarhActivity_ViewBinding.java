/*
 * Connects MlzMakeCarhActivity's view fields to views found by id in a source view, and sends taps
 * on changeTv, navigation_back and rechargeBtn to its back(View). All lookups and listeners are
 * set in the constructor. unbind() reverses them and throws if it runs a second time.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MlzMakeCarhActivity_ViewBinding implements Unbinder {
    private MlzMakeCarhActivity target;
    private View changeTvView;
    private View navigationBackView;
    private View rechargeBtnView;

    @UiThread
    public MlzMakeCarhActivity_ViewBinding(final MlzMakeCarhActivity target, View source) {
        this.target = target;
        target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
        // changeTv is both a field and a click source, so the found view is cast for the field and
        // also kept so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.changeTv, "field 'changeTv' and method 'back'");
        target.changeTv = Utils.castView(view, R.id.changeTv, "field 'changeTv'", TextView.class);
        this.changeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.alipayTv = Utils.findRequiredViewAsType(source, R.id.alipayTv, "field 'alipayTv'", TextView.class);
        // numberTv must be an EditText in the layout; a view of another type makes this lookup
        // throw with the field name in the message.
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.numberTv, "field 'numberTv'", EditText.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
        target.tipMinTv = Utils.findRequiredViewAsType(source, R.id.tipMinTv, "field 'tipMinTv'", TextView.class);
        // navigation_back and rechargeBtn are only click sources, since the activity has no field
        // for either.
        view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
        this.navigationBackView = view;
        // The debounced listener drops a repeat tap that arrives before the earlier one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rechargeBtn, "method 'back'");
        this.rechargeBtnView = view;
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
        MlzMakeCarhActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.navigation_title = null;
            target.changeTv = null;
            target.resultTv = null;
            target.alipayTv = null;
            target.numberTv = null;
            target.mTv = null;
            target.tipMinTv = null;
            // Each listener captures the activity, so it is detached before the view reference is
            // dropped; otherwise the view would keep the activity reachable.
            this.changeTvView.setOnClickListener(null);
            this.changeTvView = null;
            this.navigationBackView.setOnClickListener(null);
            this.navigationBackView = null;
            this.rechargeBtnView.setOnClickListener(null);
            this.rechargeBtnView = null;
        }
    }
}
