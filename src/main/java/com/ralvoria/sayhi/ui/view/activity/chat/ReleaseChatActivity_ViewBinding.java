/*
 * ButterKnife binding for ReleaseChatActivity. The constructor finds each required view in the
 * source, assigns the seven fields, attaches after-text watchers to the title and explanation
 * inputs that call afterTitleChanged and afterExplainChanged, and sends clicks on the image,
 * release and back views to onViewClicked. The views and watchers are also kept in this object's
 * fields, so unbind can remove exactly the listeners it added after nulling the activity's fields.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class ReleaseChatActivity_ViewBinding implements Unbinder {
  private ReleaseChatActivity target;

  /**
   * Kept only for unbind: each watcher must be removed from the same view it was added to.
   */
  private View titleInputView;
  private TextWatcher titleWatcher;
  private View imageView;
  private View explainInputView;
  private TextWatcher explainWatcher;
  /**
   * releaseGoView and backView have no matching activity field; they are held only to clear their
   * listeners.
   */
  private View releaseGoView;
  private View backView;

  @UiThread
  public ReleaseChatActivity_ViewBinding(final ReleaseChatActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleCount = Utils.findRequiredViewAsType(source, R.id.release_title_count, "field 'mTitleCount'", TextView.class);
    // findRequiredView throws if the id is missing; the description names the field and method for
    // that message.
    view = Utils.findRequiredView(source, R.id.release_title_input, "field 'mTitleInput' and method 'afterTitleChanged'");
    target.mTitleInput = Utils.castView(view, R.id.release_title_input, "field 'mTitleInput'", EditText.class);
    titleInputView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    titleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTitleChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(titleWatcher);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.release_type, "field 'mTypeRecyclerView'", RecyclerView.class);
    // release_image is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.release_image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.release_image, "field 'mImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shares onViewClicked with release and back; the handler tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_explain_input, "field 'mExplainInput' and method 'afterExplainChanged'");
    target.mExplainInput = Utils.castView(view, R.id.release_explain_input, "field 'mExplainInput'", EditText.class);
    explainInputView = view;
    explainWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterExplainChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(explainWatcher);
    target.mNaviTitle = Utils.findRequiredViewAsType(source, R.id.navigation_title, "field 'mNaviTitle'", TextView.class);
    target.mExplainCount = Utils.findRequiredViewAsType(source, R.id.release_explain_count, "field 'mExplainCount'", TextView.class);
    // Looked up only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.release_go, "method 'onViewClicked'");
    releaseGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_back, "method 'onViewClicked'");
    backView = view;
    // Debounced like the other clicks, so quick repeated taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseChatActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the guard above.
    this.target = null;

    target.mTitleCount = null;
    target.mTitleInput = null;
    target.mTypeRecyclerView = null;
    target.mImage = null;
    target.mExplainInput = null;
    target.mNaviTitle = null;
    target.mExplainCount = null;

    ((TextView) titleInputView).removeTextChangedListener(titleWatcher);
    titleWatcher = null;
    titleInputView = null;
    // The activity fields are already null, so listeners are removed through the views kept in
    // this object.
    imageView.setOnClickListener(null);
    imageView = null;
    ((TextView) explainInputView).removeTextChangedListener(explainWatcher);
    explainWatcher = null;
    explainInputView = null;
    releaseGoView.setOnClickListener(null);
    releaseGoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
