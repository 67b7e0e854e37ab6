/*
 * Connects the four buttons in PlayEditChooseDialog's popup layout to its onViewClicked method
 * when ButterKnife.bind runs on the dialog. It keeps a reference to each button so that unbind can
 * detach the listeners again.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class PlayEditChooseDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private PlayEditChooseDialog target;

  private View viewPopupPrice;

  private View viewPopupEdit;

  private View viewPopupDelete;

  private View viewPopupCancel;

  @UiThread
  public PlayEditChooseDialog_ViewBinding(final PlayEditChooseDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the text names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.popup_price, "method 'onViewClicked'");
    viewPopupPrice = view;
    // These listeners share one enabled flag across all bound views, so a second click that
    // arrives before the main thread re-enables it is dropped. A fast double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_edit, "method 'onViewClicked'");
    viewPopupEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_delete, "method 'onViewClicked'");
    viewPopupDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_cancel, "method 'onViewClicked'");
    viewPopupCancel = view;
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
    // A second unbind throws. After the first one, the buttons no longer hold listeners that
    // reference the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPopupPrice.setOnClickListener(null);
    viewPopupPrice = null;
    viewPopupEdit.setOnClickListener(null);
    viewPopupEdit = null;
    viewPopupDelete.setOnClickListener(null);
    viewPopupDelete = null;
    viewPopupCancel.setOnClickListener(null);
    viewPopupCancel = null;
  }
}
