/*
 * Binds MainActivity's bottom navigation bar, unread badge and content container to the activity's
 * view fields. The constructor looks up each view by id inside source, casting where a field has a
 * narrower type. It gives the four tab roots (chatroom, message, mine, find) a debounced click
 * listener that forwards to the activity's onViewClicked, and keeps those four views in its own
 * fields. unbind is valid once after construction: it drops the target, nulls every activity field
 * it set, then detaches the four listeners.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These four references exist so unbind can still reach the clickable views after the matching
   * activity fields have been nulled.
   */
  private View chatroomRootView;
  private View messageRootView;
  private View mineRootView;
  private View findRootView;

  /**
   * Each findRequired call throws when source has no view with that id, and the quoted text names
   * the field or method in that error; the lookups run top to bottom, so a missing id stops the
   * pass with only the earlier fields set.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The three chatroom containers are kept as plain View, so no type check is applied to them.
    target.mNaviPlayNormalContainer =
        Utils.findRequiredView(source, R.id.bottom_navi_chatroom_normal, "field 'mNaviPlayNormalContainer'");
    target.mNaviPlayAnimContainer =
        Utils.findRequiredView(source, R.id.bottom_navi_chatroom_animation, "field 'mNaviPlayAnimContainer'");
    target.mNaviPlayAnimActual =
            Utils.findRequiredView(source, R.id.bottom_navi_chatroom_animation_actual, "field 'mNaviPlayAnimActual'");
    target.mNaviChatroomImg = Utils.findRequiredViewAsType(source, R.id.bottom_navi_chatroom_img, "field 'mNaviChatroomImg'", ImageView.class);
    target.mNaviChatroomText = Utils.findRequiredViewAsType(source, R.id.bottom_navi_chatroom_text, "field 'mNaviChatroomText'", TextView.class);
    // One lookup serves both the field and the listener, so both refer to the same view; castView
    // checks the view is a ViewGroup and throws otherwise.
    view = Utils.findRequiredView(source, R.id.bottom_navi_chatroom, "field 'mNaviChatroomRoot' and method 'onViewClicked'");
    target.mNaviChatroomRoot = Utils.castView(view, R.id.bottom_navi_chatroom, "field 'mNaviChatroomRoot'", ViewGroup.class);
    chatroomRootView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once; all four tabs share that one
    // method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNaviMessageImg = Utils.findRequiredViewAsType(source, R.id.bottom_navi_message_img, "field 'mNaviMessageImg'", ImageView.class);
    target.mNaviMessageText = Utils.findRequiredViewAsType(source, R.id.bottom_navi_message_text, "field 'mNaviMessageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_navi_message, "field 'mNaviMessageRoot' and method 'onViewClicked'");
    // Unlike the chatroom and mine roots, which only need ViewGroup, the message root must be a
    // RelativeLayout in the layout or the cast throws.
    target.mNaviMessageRoot = Utils.castView(view, R.id.bottom_navi_message, "field 'mNaviMessageRoot'", RelativeLayout.class);
    messageRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNaviMineImg = Utils.findRequiredViewAsType(source, R.id.bottom_navi_mine_img, "field 'mNaviMineImg'", ImageView.class);
    target.mNaviMineText = Utils.findRequiredViewAsType(source, R.id.bottom_navi_mine_text, "field 'mNaviMineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_navi_mine, "field 'mNaviMineRoot' and method 'onViewClicked'");
    target.mNaviMineRoot = Utils.castView(view, R.id.bottom_navi_mine, "field 'mNaviMineRoot'", ViewGroup.class);
    mineRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container and unread badge are fields only and get no listener.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.activity_container, "field 'mContainer'", FrameLayout.class);
    target.mMessageUnread = Utils.findRequiredViewAsType(source, R.id.bottom_navi_message_unread, "field 'mMessageUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_navi_find, "field 'bottom_navi_find' and method 'onViewClicked'");
    // The find root must be a LinearLayout in the layout; its field keeps the id's underscore
    // name, and the error text uses that name too.
    target.bottom_navi_find = Utils.castView(view, R.id.bottom_navi_find, "field 'bottom_navi_find'", LinearLayout.class);
    findRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom_navi_find_img = Utils.findRequiredViewAsType(source, R.id.bottom_navi_find_img, "field 'bottom_navi_find_img'", ImageView.class);
    target.bottom_navi_find_text = Utils.findRequiredViewAsType(source, R.id.bottom_navi_find_text, "field 'bottom_navi_find_text'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, since only it clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of returning quietly; target is cleared first, so any later
    // call fails too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNaviPlayNormalContainer = null;
    target.mNaviPlayAnimContainer = null;
    target.mNaviPlayAnimActual = null;
    target.mNaviChatroomImg = null;
    target.mNaviChatroomText = null;
    target.mNaviChatroomRoot = null;
    target.mNaviMessageImg = null;
    target.mNaviMessageText = null;
    target.mNaviMessageRoot = null;
    target.mNaviMineImg = null;
    target.mNaviMineText = null;
    target.mNaviMineRoot = null;
    target.mContainer = null;
    target.mMessageUnread = null;
    target.bottom_navi_find = null;
    target.bottom_navi_find_img = null;
    target.bottom_navi_find_text = null;

    // Listeners are removed through the views held here, not through the activity fields, which
    // are already null at this point.
    chatroomRootView.setOnClickListener(null);
    chatroomRootView = null;
    messageRootView.setOnClickListener(null);
    messageRootView = null;
    mineRootView.setOnClickListener(null);
    mineRootView = null;
    findRootView.setOnClickListener(null);
    findRootView = null;
  }
}
