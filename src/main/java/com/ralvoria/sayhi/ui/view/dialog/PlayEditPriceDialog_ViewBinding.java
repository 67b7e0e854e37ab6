/*
 * Connects PlayEditPriceDialog's annotated fields and its OK button to views found in the given
 * source view, and undoes that in unbind. The constructor throws if a required view is missing.
 * unbind may run once; it clears the fields and the click listener so the views no longer
 * reference the activity.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PlayEditPriceDialog_ViewBinding implements Unbinder {
    private PlayEditPriceDialog target;

    private View popuOkView;

    @UiThread
    public PlayEditPriceDialog_ViewBinding(final PlayEditPriceDialog target, View source) {
        this.target = target;

        View view;
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.popu_price, "field 'mPrice'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.popu_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        // The debouncing listener drops repeat taps within the same frame, so a fast double tap
        // does not call onViewClicked twice.
        view = Utils.findRequiredView(source, R.id.popu_ok, "method 'onViewClicked'");
        popuOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayEditPriceDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPrice = null;
        target.mRecyclerview = null;

        popuOkView.setOnClickListener(null);
        popuOkView = null;
    }
}
