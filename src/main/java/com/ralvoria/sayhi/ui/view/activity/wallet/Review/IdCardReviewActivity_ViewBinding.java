/*
 * Wires an IdCardReviewActivity to its layout. The constructor looks up each required view in
 * source, casts it, and stores it in the activity's fields, then attaches click listeners that all
 * forward to the activity's single click(View) method. The five clickable views are also kept in
 * this object's own fields so unbind can later detach their listeners. The constructor must run
 * after the layout is inflated, and unbind may be called only once; the target reference serves as
 * the "still bound" flag.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class IdCardReviewActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * released.
   */
  private IdCardReviewActivity target;

  private View idcardZView;

  private View idcardFView;

  private View handImageContainerView;

  private View navigationBackView;

  private View submitBtnView;

  @UiThread
  public IdCardReviewActivity_ViewBinding(final IdCardReviewActivity target, View source) {
    this.target = target;

    View view;
    target.navigation_title = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'navigation_title'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.realNameTv, "field 'realNameTv'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", EditText.class);
    // The description string is what appears in the exception if id_z is missing from the layout,
    // so a missing or wrongly typed view fails here at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.id_z, "field 'idcardZ' and method 'click'");
    target.idcardZ = Utils.castView(view, R.id.id_z, "field 'idcardZ'", ImageView.class);
    idcardZView = view;
    // Every listener forwards the tapped view to the same target.click, so the passed view is the
    // only thing that tells the five sources apart; the debouncing wrapper drops a quick repeat
    // tap that arrives before the first one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_f, "field 'idcardF' and method 'click'");
    target.idcardF = Utils.castView(view, R.id.id_f, "field 'idcardF'", ImageView.class);
    idcardFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The click is bound on the container, while handImage inside it is bound below as a plain
    // field with no listener.
    view = Utils.findRequiredView(source, R.id.hand_idCard_image, "field 'handImageContainer' and method 'click'");
    target.handImageContainer = Utils.castView(view, R.id.hand_idCard_image, "field 'handImageContainer'", ViewGroup.class);
    handImageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.handImage = Utils.findRequiredViewAsType(source, R.id.hand_image, "field 'handImage'", ImageView.class);
    // navigation_back and submitBtn are click sources only; the activity holds no field for them,
    // so only this object's references can detach them.
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'click'");
    navigationBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'click'");
    submitBtnView = view;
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
    IdCardReviewActivity target = this.target;
    // A second unbind ends here and throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation_title = null;
    target.realNameTv = null;
    target.phoneTv = null;
    target.idcardZ = null;
    target.idcardF = null;
    target.handImageContainer = null;
    target.handImage = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners, which capture the activity.
    idcardZView.setOnClickListener(null);
    idcardZView = null;
    idcardFView.setOnClickListener(null);
    idcardFView = null;
    handImageContainerView.setOnClickListener(null);
    handImageContainerView = null;
    navigationBackView.setOnClickListener(null);
    navigationBackView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
