/*
 * Connects the search screen's layout views to the activity's fields and sends clicks on the back
 * button and the search text to the activity's onClick. The constructor looks up each view by id,
 * casts it to the field's type and assigns it. unbind then clears those fields and listeners, and
 * may run only once per binding.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class SearchOnLineMusicActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared there; null means the binding is already
   * cleared.
   */
  private SearchOnLineMusicActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View backImgView;

  private View searchTvView;

  @UiThread
  public SearchOnLineMusicActivity_ViewBinding(final SearchOnLineMusicActivity target,
      View source) {
    this.target = target;

    View view;
    // Both clickable views share one listener target; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageButton.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchTv, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.searchTv, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOnLineMusicActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.searchEdit = null;
    target.searchTv = null;
    target.container = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
