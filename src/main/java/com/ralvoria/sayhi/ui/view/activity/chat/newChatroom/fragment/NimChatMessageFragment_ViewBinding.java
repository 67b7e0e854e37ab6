/*
 * Binds NimChatMessageFragment's views through ButterKnife. The constructor looks up the required
 * RecyclerView and banner TextView in the inflated view and stores them in the fragment. It also
 * routes debounced banner clicks to onClick. unbind reverses all of this once; a second call
 * throws.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class NimChatMessageFragment_ViewBinding implements Unbinder {
  private NimChatMessageFragment target;

  private View newMessageView;

  @UiThread
  public NimChatMessageFragment_ViewBinding(final NimChatMessageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_new_message, "field 'mNewMessage' and method 'onClick'");
    target.mNewMessage = Utils.castView(view, R.id.fragment_new_message, "field 'mNewMessage'", TextView.class);
    newMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NimChatMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNewMessage = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the fragment.
    newMessageView.setOnClickListener(null);
    newMessageView = null;
  }
}
