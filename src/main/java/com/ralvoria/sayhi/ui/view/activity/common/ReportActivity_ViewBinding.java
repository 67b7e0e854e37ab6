/*
 * Binds ReportActivity's back button, counter and text field by id. Clicks on both the back button
 * and the report view go to the single onViewClicked method, which tells them apart by view id.
 * unbind clears the three fields and both listeners.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ReportActivity_ViewBinding implements Unbinder {

    private  ReportActivity target;

    private View navigationBackView;

    private View reportView;

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both the field mBack and a click source, so it is found once and cast
        // to ImageButton; castView throws if it is another type.
        view = Utils.findRequiredView(source, R.id.navigation_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.navigation_back, "field 'mBack'", ImageButton.class);
        this.navigationBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCount = Utils.findRequiredViewAsType(source, R.id.report_count, "field 'mCount'", TextView.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mEdit'", EditText.class);

       // The report view has no field and is kept only so unbind can detach its listener.
       view = Utils.findRequiredView(source, R.id.report, "method 'onViewClicked'");
        this.reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // A second unbind throws because target is already null; target is cleared before the
        // fields so the binding counts as spent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mCount = null;
        target.mEdit = null;

        this.navigationBackView.setOnClickListener(null);
        this.navigationBackView = null;
        this.reportView.setOnClickListener(null);
        this.reportView = null;
    }
}
