/*
 * Connects AppealActivity's fields and click handler to views in a layout, and disconnects them
 * again. The constructor looks up the tag layout, the edit box and the commit button, failing if
 * any is absent. It routes button clicks through a debouncing listener to onViewClicked. unbind
 * clears all of that and may be called only once.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AppealActivity_ViewBinding implements Unbinder {
    private AppealActivity target;

    private View commitView;

    @UiThread
    public AppealActivity_ViewBinding(final AppealActivity target, View source) {
        this.target = target;

        View view;
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.activity_appeal_tag, "field 'mTagView'", TagFlowLayout.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.activity_appeal_edit, "field 'mEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_appeal_commit, "method 'onViewClicked'");
        commitView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap triggers a single submit.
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
        AppealActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTagView = null;
            target.mEdit = null;

            commitView.setOnClickListener(null);
            commitView = null;
        }
    }
}
