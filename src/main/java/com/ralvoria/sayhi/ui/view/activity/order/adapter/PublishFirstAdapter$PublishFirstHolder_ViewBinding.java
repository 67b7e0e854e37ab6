/*
 * Binds the logo, text and root views of a PublishFirstAdapter row into PublishFirstHolder's
 * fields, and nulls all three again in unbind. Each lookup throws if the id is missing or the view
 * has a different type.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishFirstAdapter$PublishFirstHolder_ViewBinding implements Unbinder {
  private PublishFirstAdapter.PublishFirstHolder target;

  @UiThread
  public PublishFirstAdapter$PublishFirstHolder_ViewBinding(PublishFirstAdapter.PublishFirstHolder target,
      View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'mLogo'", CircleImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mText'", TextView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishFirstAdapter.PublishFirstHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mText = null;
    target.ll_root = null;
  }
}
