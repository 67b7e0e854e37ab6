/*
 * Binds HonourActivity's back button, tab indicator and ViewPager from its layout, and sends
 * back-button clicks to back() through a debouncing listener. The back view is kept so unbind can
 * remove that listener after clearing the three activity fields. A second unbind throws because
 * target is already null.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class HonourActivity_ViewBinding implements Unbinder {
    private HonourActivity target;

    private View navigationBackView;

    @UiThread
    public HonourActivity_ViewBinding(final HonourActivity target, View source) {
        this.target = target;

        View view;
        // The view is required: a missing navigation_back id fails here with an error naming both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.navigation_back, "field 'navigation_back' and method 'back'");
        target.navigation_back = Utils.castView(view, R.id.navigation_back, "field 'navigation_back'", ImageButton.class);
        navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", FixedIndicatorView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HonourActivity target = this.target;
        // Clearing target first makes any later unbind call fail on this null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigation_back = null;
        target.indicator = null;
        target.view_pager = null;

        navigationBackView.setOnClickListener(null);
        navigationBackView = null;

    }
}
