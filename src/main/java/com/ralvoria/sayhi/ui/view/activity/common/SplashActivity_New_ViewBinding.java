/*
 * Hooks both text views of SplashActivity_New to its click method through debouncing listeners,
 * with no fields bound. unbind detaches both listeners.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class SplashActivity_New_ViewBinding implements Unbinder {


    private SplashActivity_New target;

    private View registerView;
    private View loginView;

    @UiThread
    public SplashActivity_New_ViewBinding(final SplashActivity_New target, View source) {
        this.target = target;

        View view;

        // Each view is stored only so unbind can later remove its listener; findRequiredView
        // throws if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.regisTv, "method 'click'");
        this.registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.loginTv, "method 'click'");
        this.loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        this.registerView.setOnClickListener(null);
        this.registerView = null;
        this.loginView.setOnClickListener(null);
        this.loginView = null;
    }
}
