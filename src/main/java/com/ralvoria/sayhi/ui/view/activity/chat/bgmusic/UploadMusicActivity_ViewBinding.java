/*
 * Binds and releases the back button, list radio group and SViewPager of UploadMusicActivity. The
 * UI-thread constructor looks each view up by id in the source and casts it to the expected type,
 * failing when it is missing or of another type. unbind nulls those fields and works only once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.shizhefei.view.viewpager.SViewPager;

public class UploadMusicActivity_ViewBinding implements Unbinder {
  private UploadMusicActivity target;

  @UiThread
  public UploadMusicActivity_ViewBinding(UploadMusicActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageButton.class);
    target.listRadioGroup = Utils.findRequiredViewAsType(source, R.id.listRadioGroup, "field 'listRadioGroup'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", SViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMusicActivity target = this.target;
    // A second unbind lands here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.listRadioGroup = null;
    target.vp = null;
  }
}
