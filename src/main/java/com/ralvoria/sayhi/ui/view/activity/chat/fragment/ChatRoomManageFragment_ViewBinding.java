/*
 * Connects ChatRoomManageFragment to its layout. The constructor looks up thirteen views by id and
 * stores twelve of them in the fragment's fields. It gives the ten clickable ones a debounced
 * listener, and every listener forwards to the fragment's single onViewClicked(View). The binding
 * keeps its own references to those ten views, so unbind() can detach their listeners after
 * clearing the fragment's fields. The constructor runs on the UI thread once the layout exists,
 * and unbind() works only once; a second call throws.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatManageContract;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife binding of ChatRoomManageFragment: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class ChatRoomManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); the check at the start of unbind() relies on this to detect a
   * repeated call.
   */
  private ChatRoomManageFragment target;

  /**
   * One reference per view that carries a listener. They are kept apart from the fragment's fields
   * for two reasons: the complete button has no field, and unbind() nulls the fragment's fields
   * before it detaches the listeners.
   */
  private View viewfragment_chat_manage_head;
  private View viewfragment_chat_manage_radio_public;
  private View viewfragment_chat_manage_radio_private;
  private View viewfragment_chat_manage_radio_close;
  private View viewfragment_chat_manage_radio_open;
  private View viewfragment_chat_manage_radio_sort;
  private View viewfragment_chat_manage_radio_freedom;
  private View viewfragment_chat_manage_radio_visible;
  private View viewfragment_chat_manage_radio_invisible;
  private View viewfragment_chat_manage_complete;

  /**
   * source is the inflated layout root, and every id below must exist under it. If a view is
   * missing, findRequiredView and findRequiredViewAsType throw IllegalStateException naming the
   * field or method from the description string; if a view has the wrong type, castView throws.
   */
  @UiThread
  public ChatRoomManageFragment_ViewBinding(final ChatRoomManageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.fragment_chat_manage_head, "field 'mIvHead'", CircleImageView.class);
    viewfragment_chat_manage_head = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still waiting
    // for the runnable it posted on its view to run. For example, two taps on different buttons
    // within the same frame deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same onViewClicked, so the fragment must tell
        // the head, the radio buttons and the complete button apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The title field takes no clicks, so it is found and cast in one call and the binding keeps
    // no reference to it.
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.fragment_chat_manage_title_edit, "field 'mTitleEdit'", EditText.class);
    // The eight radio buttons from here on follow one pattern: each is stored in its field and
    // also forwards taps to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_public, "field 'mRadioPublic' and method 'onViewClicked'");
    target.mRadioPublic = Utils.castView(view, R.id.fragment_chat_manage_radio_public, "field 'mRadioPublic'", RadioButton.class);
    viewfragment_chat_manage_radio_public = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_private, "field 'mRadioPrivate' and method 'onViewClicked'");
    target.mRadioPrivate = Utils.castView(view, R.id.fragment_chat_manage_radio_private, "field 'mRadioPrivate'", RadioButton.class);
    viewfragment_chat_manage_radio_private = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_close, "field 'mRadioClose' and method 'onViewClicked'");
    target.mRadioClose = Utils.castView(view, R.id.fragment_chat_manage_radio_close, "field 'mRadioClose'", RadioButton.class);
    viewfragment_chat_manage_radio_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_open, "field 'mRadioOpen' and method 'onViewClicked'");
    target.mRadioOpen = Utils.castView(view, R.id.fragment_chat_manage_radio_open, "field 'mRadioOpen'", RadioButton.class);
    viewfragment_chat_manage_radio_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_sort, "field 'mRadioSort' and method 'onViewClicked'");
    target.mRadioSort = Utils.castView(view, R.id.fragment_chat_manage_radio_sort, "field 'mRadioSort'", RadioButton.class);
    viewfragment_chat_manage_radio_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_freedom, "field 'mRadioFreedom' and method 'onViewClicked'");
    target.mRadioFreedom = Utils.castView(view, R.id.fragment_chat_manage_radio_freedom, "field 'mRadioFreedom'", RadioButton.class);
    viewfragment_chat_manage_radio_freedom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_visible, "field 'mRadioVisible' and method 'onViewClicked'");
    target.mRadioVisible = Utils.castView(view, R.id.fragment_chat_manage_radio_visible, "field 'mRadioVisible'", RadioButton.class);
    viewfragment_chat_manage_radio_visible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_radio_invisible, "field 'mRadioInvisible' and method 'onViewClicked'");
    target.mRadioInvisible = Utils.castView(view, R.id.fragment_chat_manage_radio_invisible, "field 'mRadioInvisible'", RadioButton.class);
    viewfragment_chat_manage_radio_invisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password container is typed as a plain View, so any view class under that id is
    // accepted.
    target.mPwdContainer = Utils.findRequiredViewAsType(source, R.id.fragment_chat_manage_pwd_container, "field 'mPwdContainer'", View.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, R.id.fragment_chat_manage_pwd_edit, "field 'mPwdEdit'", EditText.class);
    // The complete button is bound for its click only. Its description names no field, and the
    // fragment sees it only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.fragment_chat_manage_complete, "method 'onViewClicked'");
    viewfragment_chat_manage_complete = view;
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
    ChatRoomManageFragment target = this.target;
    // A second unbind() throws IllegalStateException, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so the method cannot run twice even if a later
    // step throws.
    this.target = null;

    // After this, the fragment holds no references to its views, so fragment code that runs after
    // unbind() and touches these fields gets null.
    target.mIvHead = null;
    target.mTitleEdit = null;
    target.mRadioPublic = null;
    target.mRadioPrivate = null;
    target.mRadioClose = null;
    target.mRadioOpen = null;
    target.mRadioSort = null;
    target.mRadioFreedom = null;
    target.mRadioVisible = null;
    target.mRadioInvisible = null;
    target.mPwdContainer = null;
    target.mPwdEdit = null;

    // Each anonymous listener captured the fragment as target. Removing the listeners breaks the
    // reference from a view back to the fragment before the binding drops its own view references.
    viewfragment_chat_manage_head.setOnClickListener(null);
    viewfragment_chat_manage_head = null;
    viewfragment_chat_manage_radio_public.setOnClickListener(null);
    viewfragment_chat_manage_radio_public = null;
    viewfragment_chat_manage_radio_private.setOnClickListener(null);
    viewfragment_chat_manage_radio_private = null;
    viewfragment_chat_manage_radio_close.setOnClickListener(null);
    viewfragment_chat_manage_radio_close = null;
    viewfragment_chat_manage_radio_open.setOnClickListener(null);
    viewfragment_chat_manage_radio_open = null;
    viewfragment_chat_manage_radio_sort.setOnClickListener(null);
    viewfragment_chat_manage_radio_sort = null;
    viewfragment_chat_manage_radio_freedom.setOnClickListener(null);
    viewfragment_chat_manage_radio_freedom = null;
    viewfragment_chat_manage_radio_visible.setOnClickListener(null);
    viewfragment_chat_manage_radio_visible = null;
    viewfragment_chat_manage_radio_invisible.setOnClickListener(null);
    viewfragment_chat_manage_radio_invisible = null;
    viewfragment_chat_manage_complete.setOnClickListener(null);
    viewfragment_chat_manage_complete = null;
  }
}
