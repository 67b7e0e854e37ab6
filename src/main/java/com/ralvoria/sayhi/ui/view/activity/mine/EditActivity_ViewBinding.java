/*
 * Wires an EditActivity to its layout. The constructor looks up each view by id and stores it in
 * the activity's fields. It also attaches debounced click listeners to eight of those views, and
 * all eight forward to the activity's single onViewClicked handler. unbind reverses this exactly
 * once: it nulls every activity field it set and detaches the listeners, leaving the binder with
 * no reference to the activity. The constructor needs the layout already present under source and
 * is marked to run on the UI thread.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. It is null afterwards, which is how a second unbind call is detected.
   */
  private EditActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still reach them
   * and remove their listeners after it has nulled the activity's fields.
   */
  private View tvSaveView;
  private View rlNicknameView;
  private View llWomanView;
  private View llManView;
  private View rlAgeView;
  private View rlAdressView;
  private View rlSpeakView;
  private View rlSignView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is missing from source or the view has the wrong
    // type. The quoted text names the field in that error.
    target.navigationBack = Utils.findRequiredViewAsType(source, R.id.navigation_back, "field 'navigationBack'", ImageButton.class);
    View view;
    // A view that is both a field and a click source is fetched once. It is cast for the activity
    // field, remembered in a private field, and given a listener, all on the same instance.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on save reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target argument, not the field. It therefore
        // keeps the activity reachable until unbind removes it from the view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // dived and divedSpeak are bound as plain View with no cast, so any view type under those ids
    // is accepted.
    target.dived = Utils.findRequiredView(source, R.id.dived, "field 'dived'");
    target.tvTitleNickname = Utils.findRequiredViewAsType(source, R.id.tv_title_nickname, "field 'tvTitleNickname'", TextView.class);
    target.ivNickname = Utils.findRequiredViewAsType(source, R.id.iv_nickname, "field 'ivNickname'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The same onViewClicked serves all eight clickable views, and the view passed in is the only
    // thing it gets to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    llWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    llManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlSex is stored but gets no listener. Taps in the sex row reach onViewClicked only through
    // llWoman and llMan.
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_age, "field 'rlAge' and method 'onViewClicked'");
    target.rlAge = Utils.castView(view, R.id.rl_age, "field 'rlAge'", RelativeLayout.class);
    rlAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adress, "field 'rlAdress' and method 'onViewClicked'");
    target.rlAdress = Utils.castView(view, R.id.rl_adress, "field 'rlAdress'", RelativeLayout.class);
    rlAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divedSpeak = Utils.findRequiredView(source, R.id.dived_speak, "field 'divedSpeak'");
    target.ivAdress = Utils.findRequiredViewAsType(source, R.id.iv_adress, "field 'ivAdress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_speak, "field 'rlSpeak' and method 'onViewClicked'");
    target.rlSpeak = Utils.castView(view, R.id.rl_speak, "field 'rlSpeak'", RelativeLayout.class);
    rlSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be cleared before the activity's views are
    // released.
    EditActivity target = this.target;
    // A repeated call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds views from
    // this layout.
    target.navigationBack = null;
    target.tvSave = null;
    target.tvTitle = null;
    target.rvPhotos = null;
    target.tvPrompt = null;
    target.dived = null;
    target.tvTitleNickname = null;
    target.ivNickname = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvSex = null;
    target.ivWoman = null;
    target.tvWoman = null;
    target.llWoman = null;
    target.ivMan = null;
    target.tvMan = null;
    target.llMan = null;
    target.rlSex = null;
    target.rlAge = null;
    target.rlAdress = null;
    target.divedSpeak = null;
    target.ivAdress = null;
    target.rlSpeak = null;
    target.ivSign = null;
    target.rlSign = null;
    target.tvAge = null;
    target.tvSign = null;
    target.tvCity = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    llWomanView.setOnClickListener(null);
    llWomanView = null;
    llManView.setOnClickListener(null);
    llManView = null;
    rlAgeView.setOnClickListener(null);
    rlAgeView = null;
    rlAdressView.setOnClickListener(null);
    rlAdressView = null;
    rlSpeakView.setOnClickListener(null);
    rlSpeakView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
  }
}
