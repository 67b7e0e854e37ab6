/*
 * Connects UpdatePwdActivity's annotated fields and click method to the views under a given root.
 * The constructor looks up each view by id, assigns the fields, and routes clicks on back,
 * getCodeBtn and updateBtn to target.click. Each clicked view is kept in a field so unbind can
 * detach its listener, and unbind clears every field the constructor set.
 */
package com.ralvoria.sayhi.ui.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private UpdatePwdActivity target;

    private View backView;
    private View getCodeBtnView;
    private View updateBtnView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
        // getCodeBtn is both a field and a click source, so it is found once as a plain View, cast
        // for the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'getCodeBtn' and method 'click'");
        target.getCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'getCodeBtn'", TextView.class);
        getCodeBtnView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", EditText.class);
        target.passwordTv = Utils.findRequiredViewAsType(source, R.id.passwordTv, "field 'passwordTv'", EditText.class);
        target.showHiddBox = Utils.findRequiredViewAsType(source, R.id.showHiddBox, "field 'showHiddBox'", CheckBox.class);
        // back and updateBtn have no fields, only the click handler, so their views are held
        // solely so unbind can remove the listeners.
        view = Utils.findRequiredView(source, R.id.back, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.updateBtn, "method 'click'");
        updateBtnView = view;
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
        UpdatePwdActivity target = this.target;
        // Copying target into a local and nulling the field first makes a repeated call fail at
        // once instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTv = null;
        target.getCodeBtn = null;
        target.codeTv = null;
        target.passwordTv = null;
        target.showHiddBox = null;

        // Removing the listeners drops the views' references to the activity held through the
        // anonymous listeners.
        getCodeBtnView.setOnClickListener(null);
        getCodeBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
    }
}
