/*
 * Binds LookDialog's ViewPager and dot container from the dialog layout, failing if either
 * required view is missing or has the wrong type. With no click handlers to wire, unbind only
 * clears target and nulls the two fields. A second unbind throws because target is already null.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class LookDialog_ViewBinding implements Unbinder {
    private LookDialog target;

    @UiThread
    public LookDialog_ViewBinding(LookDialog target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dialog_viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.dialog_indicator, "field 'mIndicatorContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LookDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicatorContainer = null;
    }
}
