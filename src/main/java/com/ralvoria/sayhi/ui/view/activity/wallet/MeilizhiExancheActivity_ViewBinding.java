/*
 * Wires MeilizhiExancheActivity's view fields to views found by id in a source view, and routes
 * three clickable views to the activity's back(View) method. The constructor does every lookup and
 * sets every listener at once. unbind() undoes them and may run only once per binding. Afterwards
 * the target no longer reaches the views, and the views' listeners no longer reach the target.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

/**
 * The binding keeps its own references to the three click views because two of them have no field
 * in the target, and unbind needs all three to detach their listeners.
 */
public class MeilizhiExancheActivity_ViewBinding implements Unbinder {
    private MeilizhiExancheActivity target;
    private View rechargeProtocleTvView;
    private View rechargeBtnView;
    private View navigationBackView;

    @UiThread
    public MeilizhiExancheActivity_ViewBinding(final MeilizhiExancheActivity target, View source) {
        this.target = target;
        target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
        target.inputTv = Utils.findRequiredViewAsType(source, R.id.inputTv, "field 'inputTv'", EditText.class);
        target.totalTv = Utils.findRequiredViewAsType(source, R.id.totalTv, "field 'totalTv'", TextView.class);
        target.dhwbTv = Utils.findRequiredViewAsType(source, R.id.dhwbTv, "field 'dhwbTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
        // rechargeBtn is both a field and a click source, so it is found once as a plain View and
        // cast for the field, and that same object is kept for detaching its listener.
        View view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'back'");
        target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", Button.class);
        this.rechargeBtnView = view;
        // Debounced listeners drop a repeat tap that arrives before the earlier one is handled.
        // back(View) tells its three sources apart only by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.zhuanchuLayout = Utils.findRequiredViewAsType(source, R.id.zhuanchuLayout, "field 'zhuanchuLayout'", LinearLayout.class);
        target.xieyiLayout = Utils.findRequiredViewAsType(source, R.id.xieyiLayout, "field 'xieyiLayout'", LinearLayout.class);
        target.shuchuTv = Utils.findRequiredViewAsType(source, R.id.shuchuTv, "field 'shuchuTv'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        // navigation_back and rechargeProtocleTv have no field in the target; only their click
        // listeners are bound.
        view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
        this.navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rechargeProtocleTv, "method 'back'");
        this.rechargeProtocleTvView = view;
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
        MeilizhiExancheActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding twice shows up as an
        // error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared before anything else, so the guard above still trips on a later
            // call even if a step below throws.
            this.target = null;
            target.navigation_title = null;
            target.resultTv = null;
            target.inputTv = null;
            target.totalTv = null;
            target.dhwbTv = null;
            target.tipTv = null;
            target.rechargeBtn = null;
            target.zhuanchuLayout = null;
            target.xieyiLayout = null;
            target.shuchuTv = null;
            target.textView2 = null;
            // Each anonymous listener captures target, so the listeners are removed before the
            // view references are dropped; otherwise the views would keep the activity reachable.
            this.rechargeBtnView.setOnClickListener(null);
            this.rechargeBtnView = null;
            this.navigationBackView.setOnClickListener(null);
            this.navigationBackView = null;
            this.rechargeProtocleTvView.setOnClickListener(null);
            this.rechargeProtocleTvView = null;
        }
    }
}
