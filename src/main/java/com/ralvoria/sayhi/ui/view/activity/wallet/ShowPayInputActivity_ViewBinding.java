/*
 * Connects ShowPayInputActivity's annotated fields and its click handler to views inside a given
 * root view. The constructor looks up each required view, stores it on the target, and routes
 * clicks on the back button and the forgotten-password text to target.click. unbind reverses all
 * of this and may run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.InputLayout;

public  class ShowPayInputActivity_ViewBinding implements Unbinder {
    private ShowPayInputActivity target;

    private View backbtnView;
    private View forgetView;

    @UiThread
    public ShowPayInputActivity_ViewBinding(final ShowPayInputActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it appears in the error
        // raised if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'click'");
        target.backbtn = Utils.castView(view, R.id.backbtn, "field 'backbtn'", ImageButton.class);
        // Kept so that unbind can remove the listener after the target's field is cleared.
        backbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.inputLayout, "field 'inputLayout'", InputLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // This view has only a click binding, so no field on the target receives it.
        view = Utils.findRequiredView(source, R.id.forgetTv, "method 'click'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowPayInputActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backbtn = null;
        target.inputLayout = null;
        target.recyclerview = null;

        // Removing the listeners stops later clicks from reaching the activity after its fields
        // are nulled.
        backbtnView.setOnClickListener(null);
        backbtnView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
    }
}
