/*
 * Looks up a fixed set of child views in a fragment's root view, stores twelve of them in the
 * fragment's fields, and sends clicks on seven of them to the fragment's single click(View)
 * method. The constructor does all binding in one pass, and unbind() undoes it. The fragment is
 * held only between the two calls. Each clickable view is also kept here, so that unbind() can
 * remove its listener even where the fragment has no field for it.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.DragFloatLayout;
import com.ralvoria.sayhi.widget.LimitScrollerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexChatRoomFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Setting it to null is how a second unbind() is
   * detected.
   */
  private IndexChatRoomFragment target;

  /**
   * Each of these seven view fields holds a clickable view only so that unbind() can detach its
   * listener. The fragment's own fields are cleared separately.
   */
  private View viewSearchBtn;

  private View viewChatRoomCover;

  private View viewChatRoomNameTv;

  private View viewChatRoomMasterTv;

  private View viewRlSearch;

  private View viewAddRoom;

  private View viewCloseTv;

  @UiThread
  public IndexChatRoomFragment_ViewBinding(final IndexChatRoomFragment target, View source) {
    this.target = target;

    View view;
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.limitScroll = Utils.findRequiredViewAsType(source, R.id.limitScroll, "field 'limitScroll'", LimitScrollerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ScrollIndicatorView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    // Lookup and cast are separate steps because the untyped view is also needed to attach the
    // listener and to keep for unbind().
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'click'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    viewSearchBtn = view;
    // All DebouncingOnClickListener instances share one enabled flag that is re-armed on the next
    // main-thread post. A second tap on any of these seven views in the same frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same target.click(v). The fragment must tell them apart
        // by v's id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatRoomCover, "field 'chatRoomCover' and method 'click'");
    target.chatRoomCover = Utils.castView(view, R.id.chatRoomCover, "field 'chatRoomCover'", CircleImageView.class);
    viewChatRoomCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatRoomNameTv, "field 'chatRoomNameTv' and method 'click'");
    target.chatRoomNameTv = Utils.castView(view, R.id.chatRoomNameTv, "field 'chatRoomNameTv'", TextView.class);
    viewChatRoomNameTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatRoomMasterTv, "field 'chatRoomMasterTv' and method 'click'");
    target.chatRoomMasterTv = Utils.castView(view, R.id.chatRoomMasterTv, "field 'chatRoomMasterTv'", TextView.class);
    viewChatRoomMasterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'floatLayout'", DragFloatLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'click'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_addroom, "field 'addRoom' and method 'click'");
    target.addRoom = Utils.castView(view, R.id.iv_addroom, "field 'addRoom'", ImageView.class);
    viewAddRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // closeTv only gets a listener. No fragment field receives it, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.closeTv, "method 'click'");
    viewCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Must be called at most once per binding. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call fails at the check above instead of
    // working on a half-cleared fragment.
    this.target = null;

    // Drops the fragment's references to the views, so the fragment does not keep a destroyed view
    // hierarchy alive after unbind.
    target.refreshlayout = null;
    target.banner = null;
    target.limitScroll = null;
    target.indicator = null;
    target.contentLayout = null;
    target.searchBtn = null;
    target.chatRoomCover = null;
    target.chatRoomNameTv = null;
    target.chatRoomMasterTv = null;
    target.floatLayout = null;
    target.rlSearch = null;
    target.addRoom = null;

    // Removing each listener also drops the anonymous class's captured reference to the fragment.
    // Afterwards the view no longer points back at it.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewChatRoomCover.setOnClickListener(null);
    viewChatRoomCover = null;
    viewChatRoomNameTv.setOnClickListener(null);
    viewChatRoomNameTv = null;
    viewChatRoomMasterTv.setOnClickListener(null);
    viewChatRoomMasterTv = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewAddRoom.setOnClickListener(null);
    viewAddRoom = null;
    viewCloseTv.setOnClickListener(null);
    viewCloseTv = null;
  }
}
