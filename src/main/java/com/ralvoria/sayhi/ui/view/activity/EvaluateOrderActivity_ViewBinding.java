/*
 * Binds EvaluateOrderActivity's rating bar, tag layout and commit button from a layout, and
 * releases them. Each view is required, so a layout lacking one fails at construction. The commit
 * button's clicks pass through a debouncing listener to onViewClicked. unbind nulls the activity's
 * fields and the button's listener, and a second call throws IllegalStateException.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {

    private EvaluateOrderActivity target;

    private View commitView;

    @UiThread
    public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mRatingView = Utils.findRequiredViewAsType(source, R.id.activity_rating, "field 'mRatingView'", ScaleRatingBar.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.activity_tag, "field 'mTagView'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_evalute_commit, "method 'onViewClicked'");
        commitView = view;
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
        EvaluateOrderActivity target = this.target;
        // target doubles as the bound flag: it is cleared first, so only the first unbind does any
        // work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRatingView = null;
            target.mTagView = null;

            commitView.setOnClickListener(null);
            commitView = null;
        }
    }
}
