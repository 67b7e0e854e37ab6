/*
 * Fills the player screen's view fields from the inflated layout. The constructor looks up each
 * view by id, checks its type and assigns it to the activity field. No click or change listeners
 * are attached here; the activity adds those itself in onCreate. unbind clears every field and may
 * run only once per binding.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.shizhefei.view.viewpager.SViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareMusicActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared there; null marks a binding that is already
   * cleared.
   */
  private ShareMusicActivity target;

  @UiThread
  public ShareMusicActivity_ViewBinding(ShareMusicActivity target, View source) {
    this.target = target;

    // Each required lookup fails with a message naming the field if the id is missing from the
    // layout or the view has a different type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageButton.class);
    target.listRadioGroup = Utils.findRequiredViewAsType(source, R.id.listRadioGroup, "field 'listRadioGroup'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
    target.avtorImg = Utils.findRequiredViewAsType(source, R.id.avtorImg, "field 'avtorImg'", CircleImageView.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.musicNameTv, "field 'musicNameTv'", TextView.class);
    target.uploadUserNameTv = Utils.findRequiredViewAsType(source, R.id.uploadUserNameTv, "field 'uploadUserNameTv'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    // Both seek bars are bound here. Their listeners, one for progress and one through RxSeekBar
    // for volume, are attached later in the activity's onCreate.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volumeSeekBar, "field 'volumeSeekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_prev, "field 'ivPrev'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.uploadMusicTv = Utils.findRequiredViewAsType(source, R.id.uploadMusicTv, "field 'uploadMusicTv'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMusicActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field references are cleared. The listeners that the activity set on these views
    // are not removed here.
    target.backImg = null;
    target.listRadioGroup = null;
    target.vp = null;
    target.avtorImg = null;
    target.musicNameTv = null;
    target.uploadUserNameTv = null;
    target.tvCurrentTime = null;
    target.sbProgress = null;
    target.volumeSeekBar = null;
    target.tvTotalTime = null;
    target.ivMode = null;
    target.ivPrev = null;
    target.ivPlay = null;
    target.ivNext = null;
    target.uploadMusicTv = null;
    target.checkbox = null;
  }
}
