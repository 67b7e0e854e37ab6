/*
 * Connects ComplainActivity's three annotated fields and two click handlers to views inside a
 * given root, and undoes that in unbind. The constructor looks up the title, editor and spinner by
 * id with their types. It wires navigation_back to back and complain_submit to submit through
 * debouncing listeners. The two clickable views are kept so that unbind can remove their
 * listeners. unbind may run once; a second call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.editorview.CaculateEditLayout;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type. The description
    // string names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'titleView'", TextView.class);
    target.suggestion = Utils.findRequiredViewAsType(source, R.id.complain_suggestion, "field 'suggestion'", CaculateEditLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.complain_spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'back'");
    backView = view;
    // A debouncing listener collapses clicks that arrive in quick succession into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.complain_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the null check above and throws.
    this.target = null;

    target.titleView = null;
    target.suggestion = null;
    target.spinner = null;

    // Removing the listeners drops their references to the activity, since each one calls a method
    // on the target.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
