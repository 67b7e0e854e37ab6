/*
 * Binds PlayerDetailActivity's detail page to the activity's fields in one pass over source. This
 * covers the order and chat buttons, profile texts, rating, price and tag areas, image and comment
 * lists, a floating header, and the scroll and refresh containers. Five views (go order, chat,
 * head, back, report) get debounced click listeners that all forward to onViewClicked, so the
 * activity tells them apart by view id. unbind may run once: it clears the target, nulls every
 * field it set, then detaches the five listeners through views stored here.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ratingbar.BaseRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
  private PlayerDetailActivity target;

  /**
   * Back and report have no activity field, so these five references are what unbind uses to
   * remove the listeners.
   */
  private View goOrderView;
  private View chatView;
  private View headView;
  private View backView;
  private View reportView;

  /**
   * Lookups run in the order written and the first missing id throws, leaving only the fields
   * before it assigned on the activity.
   */
  @UiThread
  public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the Button field and its listener; castView throws if the view with
    // this id is not a Button.
    view = Utils.findRequiredView(source, R.id.activity_player_go_order, "field 'mGoOrder' and method 'onViewClicked'");
    target.mGoOrder = Utils.castView(view, R.id.activity_player_go_order, "field 'mGoOrder'", Button.class);
    goOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_chat, "field 'mChat' and method 'onViewClicked'");
    target.mChat = Utils.castView(view, R.id.activity_player_chat, "field 'mChat'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This container and mReletiveBannerParent are kept as plain View, so any view class with
    // these ids is accepted.
    target.mOperationContainer = Utils.findRequiredView(source, R.id.activity_player_operation, "field 'mOperationContainer'");
    // findRequiredViewAsType checks that the found view is an instance of the given class and
    // throws if not, so changing a widget type in the layout requires changing it here.
    target.mName = Utils.findRequiredViewAsType(source, R.id.activity_player_name, "field 'mName'", TextView.class);
    target.mGame = Utils.findRequiredViewAsType(source, R.id.activity_player_game, "field 'mGame'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.activity_player_address, "field 'mAddress'", TextView.class);
    target.mAddressImg = Utils.findRequiredViewAsType(source, R.id.activity_player_address_img, "field 'mAddressImg'", ImageView.class);
    target.mRoleId = Utils.findRequiredViewAsType(source, R.id.activity_player_id, "field 'mRoleId'", TextView.class);
    // mAge is bound to the id activity_player_gender, not an age id, so when editing the layout go
    // by the id.
    target.mAge = Utils.findRequiredViewAsType(source, R.id.activity_player_gender, "field 'mAge'", TextView.class);
    target.mAgeImg = Utils.findRequiredViewAsType(source, R.id.icon_player_age_img, "field 'mAgeImg'", ImageView.class);
    target.mOrder = Utils.findRequiredViewAsType(source, R.id.activity_player_order, "field 'mOrder'", TextView.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, R.id.activity_player_appbar, "field 'mAppbar'", AppBarLayout.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.activity_player_type, "field 'mType'", TextView.class);
    // The rating bar must be the app's BaseRatingBar class or a subclass of it.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.activity_player_rating, "field 'mRatingBar'", BaseRatingBar.class);
    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.activity_player_rating_text, "field 'mRatingText'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.activity_player_price, "field 'mPrice'", TextView.class);
    // Player tags and comment tags use two separate TagFlowLayouts; mCommentTagFlow is the second
    // one.
    target.mPlayerTagFlow = Utils.findRequiredViewAsType(source, R.id.activity_player_tag_container, "field 'mPlayerTagFlow'", TagFlowLayout.class);
    // Player images and comments are both RecyclerViews; the activity sets up their adapters.
    target.mImageBanner = Utils.findRequiredViewAsType(source, R.id.activity_player_images, "field 'mImageBanner'", RecyclerView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.activity_player_desc, "field 'mDesc'", TextView.class);
    target.mPriceBanner = Utils.findRequiredViewAsType(source, R.id.activity_player_banner, "field 'mPriceBanner'", LinearLayout.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.activity_player_comment_count, "field 'mCommentCount'", TextView.class);
    target.mCommentTagFlow = Utils.findRequiredViewAsType(source, R.id.activity_player_comment_flow, "field 'mCommentTagFlow'", TagFlowLayout.class);
    target.mCommentList = Utils.findRequiredViewAsType(source, R.id.activity_player_reply_list, "field 'mCommentList'", RecyclerView.class);
    target.mTopBg = Utils.findRequiredViewAsType(source, R.id.activity_player_bg, "field 'mTopBg'", ImageView.class);
    // These five texts form a second header, separate from mName, mAge, mType and mAddress, and
    // the activity fills them on its own.
    target.mFloatTitle = Utils.findRequiredViewAsType(source, R.id.activity_player_anim_title, "field 'mFloatTitle'", TextView.class);
    target.mFloatName = Utils.findRequiredViewAsType(source, R.id.activity_player_anim_name, "field 'mFloatName'", TextView.class);
    target.mFloatAge = Utils.findRequiredViewAsType(source, R.id.activity_player_anim_age, "field 'mFloatAge'", TextView.class);
    target.mFloatType = Utils.findRequiredViewAsType(source, R.id.activity_player_anim_type, "field 'mFloatType'", TextView.class);
    target.mFloatLocation = Utils.findRequiredViewAsType(source, R.id.activity_player_anim_location, "field 'mFloatLocation'", TextView.class);
    // The head is both a field and a click target, and the view with this id must be a
    // CircleImageView.
    view = Utils.findRequiredView(source, R.id.activity_player_head_place_holder, "field 'mHead' and method 'onViewClicked'");
    target.mHead = Utils.castView(view, R.id.activity_player_head_place_holder, "field 'mHead'", CircleImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_player_scroll, "field 'mNestedScrollView'", NestedScrollView.class);
    // The refresh layout comes from the TwinklingRefreshLayout library, so the layout must declare
    // that class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_player_refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mReletiveBannerParent = Utils.findRequiredView(source, R.id.activity_player_banner_parent, "field 'mReletiveBannerParent'");
    target.mCommentPlaceHolder = Utils.findRequiredViewAsType(source, R.id.activity_player_deail_placeholder, "field 'mCommentPlaceHolder'", ImageView.class);
    // Back and report are listeners only; the error text names just the method.
    view = Utils.findRequiredView(source, R.id.activity_player_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_player_report, "method 'onViewClicked'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, since only it clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayerDetailActivity target = this.target;
    // A second unbind throws; the target is dropped before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields set in the constructor are nulled here; a field added there must also be added
    // here.
    target.mGoOrder = null;
    target.mChat = null;
    target.mOperationContainer = null;
    target.mName = null;
    target.mGame = null;
    target.mAddress = null;
    target.mAddressImg = null;
    target.mRoleId = null;
    target.mAge = null;
    target.mAgeImg = null;
    target.mOrder = null;
    target.mAppbar = null;
    target.mType = null;
    target.mRatingBar = null;
    target.mRatingText = null;
    target.mPrice = null;
    target.mPlayerTagFlow = null;
    target.mImageBanner = null;
    target.mDesc = null;
    target.mPriceBanner = null;
    target.mCommentCount = null;
    target.mCommentTagFlow = null;
    target.mCommentList = null;
    target.mTopBg = null;
    target.mFloatTitle = null;
    target.mFloatName = null;
    target.mFloatAge = null;
    target.mFloatType = null;
    target.mFloatLocation = null;
    target.mHead = null;
    target.mNestedScrollView = null;
    target.mRefreshLayout = null;
    target.mReletiveBannerParent = null;
    target.mCommentPlaceHolder = null;

    // Each stored view has its listener removed, then this binding's reference to it is dropped.
    goOrderView.setOnClickListener(null);
    goOrderView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    headView.setOnClickListener(null);
    headView = null;
    backView.setOnClickListener(null);
    backView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
