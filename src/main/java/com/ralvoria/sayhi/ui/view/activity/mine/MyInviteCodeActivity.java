/*
 * Screen that shows the user's own invite code, lets them copy or share it, and lets them enter a
 * friend's code. onCreate binds the views and starts loadInviteCode. Its success path fills
 * inviteCode and shareUrl, which copyMyInviteCode and shareInvite read later, so both act on unset
 * values until that request succeeds. The save button validates the friend's code and calls
 * bindInviteCode, which locks the input field once the server accepts it. Both requests are
 * registered with addRx.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.base.rx.SimpleRxActivity;
import com.ralvoria.sayhi.bean.InviteCodeData;
import com.ralvoria.sayhi.util.OneKeyShareHelper;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class MyInviteCodeActivity extends SimpleRxActivity {

  @BindView(R.id.navigation_title)
  TextView titleView;

  @BindView(R.id.my_invite_code_et)
  EditText friendInviteCode;

  @BindView(R.id.my_invite_code_copy)
  TextView myInviteCode;
  @BindView(R.id.my_invite_code_hint)
  TextView inviteView;
  @BindView(R.id.my_invite_code_tv)
  TextView fillView;
  @BindView(R.id.my_invite_webview)
  WebView webView;

  /**
   * Own invite code from the server. It stays null until loadInviteCode succeeds.
   */
  private String inviteCode;

  /**
   * Link passed to the share sheet. It is empty until the server supplies one.
   */
  private String shareUrl = "";

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_invite_code);

    // Binding must come after setContentView so the ids it looks up exist. It must also come
    // before loadInviteCode, whose callback writes into the bound views.
    ButterKnife.bind(this);
    titleView.setText(R.string.my_invite_code);
    loadInviteCode();
  }

  @OnClick(R.id.navigation_back)
  void back() {
    finish();
  }

  @OnClick(R.id.my_invite_code_layout)
  void copyMyInviteCode() {
    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("myInviteCode", inviteCode);
    clipboardManager.setPrimaryClip(clip);
    ToastUtil.success(getApplicationContext(), "复制成功").show();
  }

  @OnClick(R.id.my_invite_code_save)
  void save() {
    // Only emptiness and a minimum of eight characters are checked here. For example, "1234567" (7
    // characters) is rejected, while "12345678" and anything longer is sent to the server.
    String inviteCode = friendInviteCode.getText().toString();
    if (TextUtils.isEmpty(inviteCode)) {
      ToastUtil.error(getApplicationContext(), "邀请码不能为空").show();
      return;
    } else if (inviteCode.length() < 8) {
      ToastUtil.error(mContext, "请填写八位邀请码").show();
      return;
    }

    bindInviteCode(inviteCode);

  }

  private void bindInviteCode(String inviteCode) {
    // This chain has no handleResult step, unlike loadInviteCode, so onHandleSuccess receives the
    // whole ApiResponse and reads its info text for the toast.
    addRx(ApiService.getInstance().fillInviteCode(inviteCode)
        .compose(RxTransformers.applySchedulers())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object o) {
            ApiResponse response = (ApiResponse) o;
            handleBindSuccess(response);
          }

          protected void handleBindSuccess(ApiResponse<List> response) {
            ToastUtil.success(mContext, response.getInfo()).show();
            // TYPE_NULL stops the keyboard from editing the field, so a bound code can't be
            // changed afterwards on this screen.
            friendInviteCode.setInputType(InputType.TYPE_NULL);
          }

          @Override protected void onHandleError(int errorCode, String errorMsg) {
            ToastUtil.error(mContext, errorMsg).show();
          }
        }));
  }

  @OnClick(R.id.my_invite_code_share)
  void share() {
    shareInvite();
  }

  private void loadInviteCode() {
    addRx(ApiService.getInstance().getInviteCode()
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.handleResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object o) {
            // handleResult has already unwrapped the response, so the payload arrives as
            // InviteCodeData.
            InviteCodeData inviteCodeData = (InviteCodeData) o;
            handleInviteCodeSuccess(inviteCodeData);
          }

          protected void handleInviteCodeSuccess(InviteCodeData inviteCodeData) {
            showInviteCode(inviteCodeData);
          }

          @Override protected void onHandleError(int errorCode, String errorMsg) {
            ToastUtil.error(mContext, "获取邀请码失败").show();
          }
        }));
  }

  private void showInviteCode(InviteCodeData inviteCodeData) {
    // A null payload leaves every view and field unchanged.
    if (inviteCodeData != null) {
      if (!TextUtils.isEmpty(inviteCodeData.contentUrl)) {
        webView.loadUrl(inviteCodeData.contentUrl);
      }
      shareUrl = inviteCodeData.shareUrl;
      inviteCode = inviteCodeData.code;
      myInviteCode.setText(inviteCode); // 我的邀请码
      inviteView.setText(inviteCodeData.invitation); // 提示
      // An empty fillcode means no friend's code is bound yet, so the field accepts digits.
      // Otherwise the stored code is shown read-only.
      if (TextUtils.isEmpty(inviteCodeData.fillcode)) { // 好友邀请码
        friendInviteCode.setInputType(InputType.TYPE_CLASS_NUMBER);
      } else {
        friendInviteCode.setInputType(InputType.TYPE_NULL);
        friendInviteCode.setText(inviteCodeData.fillcode);
      }
      fillView.setText(inviteCodeData.fill); // 填写
    }
  }

  /**
   * 分享邀请
   */
  private void shareInvite() {
    // The same sentence is passed as both the title and the text. shareUrl is the link, which is
    // still empty if loading failed.
    OneKeyShareHelper.shareViaOneKey(mContext, "好玩又好听，上分撩妹两不误。（这里的每一种声音都令我陶醉，来听听我和ta们的故事。）",
        "好玩又好听，上分撩妹两不误。（这里的每一种声音都令我陶醉，来听听我和ta们的故事。）", shareUrl, new PlatformActionListener() {
          @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.success(mContext, "分享成功").show();
          }

          @Override public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtil.error(mContext, "分享失败").show();
          }

          // Cancelling the share shows no message.
          @Override public void onCancel(Platform platform, int i) {

          }
        });
  }
}
