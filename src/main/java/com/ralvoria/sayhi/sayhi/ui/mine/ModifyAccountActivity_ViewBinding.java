/*
 * Binds three views of ModifyAccountActivity when the screen is set up and releases them in
 * unbind. The constructor writes the back button, save button and content layout into the
 * activity's fields. It also keeps the two clickable views so unbind can detach their listeners.
 * unbind may run at most once; after it, the activity holds no bound views.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.StringUtils;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.PickerImgListAdapter;
import com.ralvoria.sayhi.adapter.RecyclerItemDecoration;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.BasicInfoBean;
import com.ralvoria.sayhi.bean.CommitBean;
import com.ralvoria.sayhi.bean.ImgBean;
import com.ralvoria.sayhi.bean.RefreshUserBean;
import com.ralvoria.sayhi.bean.VoiceBean;
import com.ralvoria.sayhi.bean.constant.AutoCityBean;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserData;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.PersonVoiceActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.event.RemoveVoiceEvent;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.sayhi.util.PhotoPicker;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;
import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.DateUtils;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * ButterKnife binding of ModifyAccountActivity: it finds the views its fields name and routes the clicks to
 * its handlers.
 */
public class ModifyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind sees null and throws.
   */
  private ModifyAccountActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View viewbackBtn;
  private View viewbtn_save;

  @UiThread
  public ModifyAccountActivity_ViewBinding(final ModifyAccountActivity target, View source) {
    // Stored first so unbind can later find and clear this activity.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the layout
    // lacks the id. A missing button therefore stops binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
    viewbackBtn = view;
    // DebouncingOnClickListener runs doClick only when no debounced click is pending. After one
    // click it ignores further clicks, on this or any other such view, until the main thread runs
    // the re-enable step it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button runs both handlers: first the no-argument one, then the one given the
        // clicked view.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    // Same lookup and type check as above, for the save button, cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewbtn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save button reaches only the handler that takes the clicked view.
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step; it gets no listener, so unbind only nulls its field.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the activity's view fields can still be
    // nulled.
    ModifyAccountActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity keeps no references to the released views.
    target.backBtn = null;
    target.btnSave = null;
    target.contentLayout = null;

    // Removing each listener breaks the view's link to the anonymous listener that holds the
    // activity.
    viewbackBtn.setOnClickListener(null);
    viewbackBtn = null;
    viewbtn_save.setOnClickListener(null);
    viewbtn_save = null;
  }
}
