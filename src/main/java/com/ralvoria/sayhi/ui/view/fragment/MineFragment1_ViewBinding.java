/*
 * Connects MineFragment1's annotated fields and click handler to the views of its inflated layout,
 * and undoes that link. The constructor looks up each id in the source view and assigns the view
 * fields on the fragment. For ten clickable ids it installs a debouncing listener that forwards
 * the view to target.click. unbind clears the same fields and listeners. Each binding can be
 * unbound only once, and every lookup must succeed for construction to finish.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.widget.ZoomInScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment1_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private MineFragment1 target;

  /**
   * These are kept only so unbind can remove the click listeners; the fragment has no field for
   * most of these views.
   */
  private View avtorImgView;
  private View settingBtnView;
  private View guanzhuLayoutView;
  private View fensiLayoutView;
  private View myWalletLayoutView;
  private View myOrderLayoutView;
  private View babyLayoutView;
  private View couponLayoutView;
  private View myChatRoomLayoutView;
  private View myInviteCodeLayoutView;

  @UiThread
  public MineFragment1_ViewBinding(final MineFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ZoomInScrollView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", LinearLayout.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.followNumTv = Utils.findRequiredViewAsType(source, R.id.followNumTv, "field 'followNumTv'", TextView.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.followTv, "field 'followTv'", TextView.class);
    target.fensiNumTv = Utils.findRequiredViewAsType(source, R.id.fensiNumTv, "field 'fensiNumTv'", TextView.class);
    target.fensiTv = Utils.findRequiredViewAsType(source, R.id.fensiTv, "field 'fensiTv'", TextView.class);
    target.vipNumTv = Utils.findRequiredViewAsType(source, R.id.vipNumTv, "field 'vipNumTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.idBg = Utils.findRequiredViewAsType(source, R.id.idBg, "field 'idBg'", ImageView.class);
    // The avatar is both a field and a click target, so it is looked up once, cast for the field
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.avtorImg, "field 'avtorImg' and method 'click'");
    target.avtorImg = Utils.castView(view, R.id.avtorImg, "field 'avtorImg'", CircleImageView.class);
    avtorImgView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset has run, so
    // a rapid double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bgImg, "field 'bgImg'", ImageView.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.adImg, "field 'adImg'", ImageView.class);
    // Views bound only for clicks need no cast, and their description names just the method.
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'click'");
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.guanzhulayout, "method 'click'");
    guanzhuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fensilayout, "method 'click'");
    fensiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mywalletlayout, "method 'click'");
    myWalletLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myorderlayout, "method 'click'");
    myOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.baobaolayout, "method 'click'");
    babyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.youhuiquanlayout, "method 'click'");
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mychatroomlayout, "method 'click'");
    myChatRoomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myinvitecodelayout, "method 'click'");
    myInviteCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment1 target = this.target;
    // Guards against unbinding twice: target is cleared on the next line, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the fragment; code in the fragment that reads
    // them after unbind sees null.
    target.scrollView = null;
    target.layout2 = null;
    target.nickNameTv = null;
    target.idTv = null;
    target.followNumTv = null;
    target.followTv = null;
    target.fensiNumTv = null;
    target.fensiTv = null;
    target.vipNumTv = null;
    target.ageTv = null;
    target.idBg = null;
    target.avtorImg = null;
    target.bgImg = null;
    target.adImg = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    avtorImgView.setOnClickListener(null);
    avtorImgView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    guanzhuLayoutView.setOnClickListener(null);
    guanzhuLayoutView = null;
    fensiLayoutView.setOnClickListener(null);
    fensiLayoutView = null;
    myWalletLayoutView.setOnClickListener(null);
    myWalletLayoutView = null;
    myOrderLayoutView.setOnClickListener(null);
    myOrderLayoutView = null;
    babyLayoutView.setOnClickListener(null);
    babyLayoutView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    myChatRoomLayoutView.setOnClickListener(null);
    myChatRoomLayoutView = null;
    myInviteCodeLayoutView.setOnClickListener(null);
    myInviteCodeLayoutView = null;
  }
}
