/*
 * Binds PayFragment's list and get button by id and sends clicks on the button to the fragment's
 * get method through a debouncing listener. unbind clears both fields and the listener, and it
 * throws if called twice.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PayFragment_ViewBinding  implements Unbinder {

    private PayFragment target;

    private View getButtonView;

    @UiThread
    public PayFragment_ViewBinding(final PayFragment target, View source) {
        this.target = target;

        View view;
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // The get view serves as both a typed field and a click source, so it is looked up once
        // and then cast; castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.get, "field 'get' and method 'get'");
        target.get = Utils.castView(view, R.id.get, "field 'get'", Button.class);
        this.getButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.get(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.get = null;

        this.getButtonView.setOnClickListener(null);
        this.getButtonView = null;
    }
}
