/*
 * Connects PersonVoiceActivity's annotated fields to views found under source. Clicks on the back,
 * clear, upload and record views are routed to onViewClicked. The four click views are kept in
 * fields so unbind can later remove their listeners. unbind nulls every bound field on the
 * activity and refuses a second call.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.record.RingLayout;
import com.ralvoria.sayhi.widget.WaveView;

public class PersonVoiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private PersonVoiceActivity target;

  private View view2131297070;

  private View view2131297072;

  private View view2131297071;

  private View view2131297073;

  @UiThread
  public PersonVoiceActivity_ViewBinding(final PersonVoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not the
    // expected type. The quoted description is used only in those error messages.
    view = Utils.findRequiredView(source, R.id.iv_person_voice_back, "field 'ivPersonVoiceBack' and method 'onViewClicked'");
    target.ivPersonVoiceBack = Utils.castView(view, R.id.iv_person_voice_back, "field 'ivPersonVoiceBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before passing the view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one step and are not kept in
    // a local field.
    target.tvPersonVoiceNotice = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_notice, "field 'tvPersonVoiceNotice'", TextView.class);
    target.ivPersonVoiceWave = Utils.findRequiredViewAsType(source, R.id.iv_person_voice_wave, "field 'ivPersonVoiceWave'", WaveView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_voice_clear, "field 'ivPersonVoiceClear' and method 'onViewClicked'");
    target.ivPersonVoiceClear = Utils.castView(view, R.id.iv_person_voice_clear, "field 'ivPersonVoiceClear'", ImageView.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_voice_upload, "field 'ivPersonVoiceUpload' and method 'onViewClicked'");
    target.ivPersonVoiceUpload = Utils.castView(view, R.id.iv_person_voice_upload, "field 'ivPersonVoiceUpload'", ImageView.class);
    view2131297071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_voice_record, "field 'ivPersonVoiceRecord' and method 'onViewClicked'");
    target.ivPersonVoiceRecord = Utils.castView(view, R.id.iv_person_voice_record, "field 'ivPersonVoiceRecord'", RingLayout.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_person_voice_control, "field 'llControl'", LinearLayout.class);
    target.tvPersonVoiceUpload = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_upload, "field 'tvPersonVoiceUpload'", TextView.class);
    target.tvPersonVoicePlay = Utils.findRequiredViewAsType(source, R.id.tv_person_voice_play, "field 'tvPersonVoicePlay'", TextView.class);
    target.flPermission = Utils.findRequiredViewAsType(source, R.id.fl_permission, "field 'flPermission'", FrameLayout.class);
    target.flPersonVoicePermission = Utils.findRequiredViewAsType(source, R.id.fl_person_voice_permission, "field 'flPersonVoicePermission'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonVoiceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPersonVoiceBack = null;
    target.tvPersonVoiceNotice = null;
    target.ivPersonVoiceWave = null;
    target.ivPersonVoiceClear = null;
    target.ivPersonVoiceUpload = null;
    target.ivPersonVoiceRecord = null;
    target.llControl = null;
    target.tvPersonVoiceUpload = null;
    target.tvPersonVoicePlay = null;
    target.flPermission = null;
    target.flPersonVoicePermission = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131297071.setOnClickListener(null);
    view2131297071 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
  }
}
