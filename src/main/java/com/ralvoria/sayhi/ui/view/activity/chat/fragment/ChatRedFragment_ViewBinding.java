/*
 * Links ChatRedFragment's RecyclerView field to the view with its id when constructed, and clears
 * that field on unbind.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ChatRedFragment_ViewBinding implements Unbinder {
  private ChatRedFragment fragment;

  @UiThread
  public ChatRedFragment_ViewBinding(ChatRedFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRedFragment fragment = this.fragment;
    // A second unbind() throws, because the fragment reference is cleared after the first.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
  }
}
