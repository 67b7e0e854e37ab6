/*
 * Binds clearView and routes clicks on cancleBtn to click(), which closes the activity; unbind
 * clears both and throws if called again.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ClearEditText;

public class SearchFansActivity_ViewBinding implements Unbinder {
  private SearchFansActivity target;

  private View view2131296484;

  @UiThread
  public SearchFansActivity_ViewBinding(final SearchFansActivity target, View source) {
    this.target = target;

    View view;
    target.clearView = Utils.findRequiredViewAsType(source, R.id.clearView, "field 'clearView'", ClearEditText.class);
    // The cancel button has no field on the activity and is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.cancleBtn, "method 'click'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFansActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearView = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;
  }
}
