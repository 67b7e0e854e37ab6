/*
 * Connects the web activity's view fields to views in its layout by id and routes taps on the
 * navigation back view to onViewClicked. unbind reverses this and may run only once.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {

    private  CommonWebViewActivity target;

    private View navigationBackView;

    /**
     * Each findRequired call throws if the id is missing from source or, for typed lookups, if the
     * view is of another class, so binding fails at once rather than leaving a null field.
     */
    @UiThread
    public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mBottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'mBottomButton'", Button.class);
        target.navigation_right_text = Utils.findRequiredViewAsType(source, R.id.navigation_right_text, "field 'navigation_right_text'", TextView.class);

        view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
        // The back view is kept so unbind can remove its click listener. The debouncing listener
        // ignores further clicks until a re-enable posted to the main thread has run.
        this.navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
         CommonWebViewActivity target = this.target;
        // A second unbind throws because target is already null; clearing target first marks the
        // binding as spent before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mBottomButton = null;
        target.navigation_right_text = null;

        this.navigationBackView.setOnClickListener(null);
        this.navigationBackView = null;
    }
}
