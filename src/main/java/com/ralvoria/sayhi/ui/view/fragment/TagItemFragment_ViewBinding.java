/*
 * ButterKnife view binding for TagItemFragment: the constructor finds each bound view in source by
 * its id and assigns it to the matching fragment field, and unbind sets those same fields back to
 * null. Utils.findRequiredViewAsType fails with an exception that names the field when a view is
 * missing or of another type, so the layout must contain every listed id. recyclerView is not
 * among these fields.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TagItemFragment_ViewBinding implements Unbinder {
  private TagItemFragment target;

  @UiThread
  public TagItemFragment_ViewBinding(TagItemFragment target, View source) {
    // Kept so unbind knows which fragment to clear; null afterwards marks the bindings as cleared.
    this.target = target;

    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", RelativeLayout.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", LinearLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'tagLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nickeNameTv = Utils.findRequiredViewAsType(source, R.id.nickeNameTv, "field 'nickeNameTv'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.coverImg, "field 'coverImg'", CircleImageView.class);
    target.firstTag = Utils.findRequiredViewAsType(source, R.id.firstTag, "field 'firstTag'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.people = Utils.findRequiredViewAsType(source, R.id.people, "field 'people'", TextView.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.moreBe = Utils.findRequiredViewAsType(source, R.id.more_be, "field 'moreBe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagItemFragment target = this.target;
    // A second unbind call fails here rather than touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreLayout = null;
    target.lvRecommend = null;
    target.tagLayout = null;
    target.titleTv = null;
    target.nickeNameTv = null;
    target.coverImg = null;
    target.firstTag = null;
    target.container = null;
    target.people = null;
    target.ivLive = null;
    target.moreBe = null;
  }
}
