/*
 * Decides whether the user may enter a voice chat room, then enters it. onCreate asks for runtime
 * permissions, and checkRoom asks the server for the room status. Depending on the code it
 * returns, the activity finishes with a toast, asks for a password, or goes on. Going on runs
 * through loginNim, which logs in to the NIM session only when needed, then startJoin and
 * fetchRoomDetail. fetchRoomDetail leaves any other room, joins the Agora channel and hands the
 * room detail to ChatRoomActivity. Each error path ends in finish(), except a wrong password,
 * which keeps the dialog open so the user can try again.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckRoomBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.sayhi.widget.pwd.PasswordInputView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import io.agora.rtc.RtcEngine;

public class GoingChatRoomActivity extends BaseActivity {


    /**
     * All of these must be granted before checkRoom runs, and a denial in either denied callback
     * finishes the activity.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

    private int chatRoomId;
    private String easemobChatroomId;
    private int isPassword;
    private int uid;
    private int managerRole;
    /**
     * Stops checkRoom from sending overlapping status requests. Both callbacks reset it, so a
     * later call can retry.
     */
    private boolean joining = false;
    private DialogHelper loadingDialog;
    private String title = "";
    private DialogHelper passwordDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room id comes from start(). A missing extra gives 0, which is still sent to the
        // status check.
        chatRoomId = getIntent().getIntExtra("chatroom_id", 0);
        PermissionUtils.requestPermission(this, PERMISSIONS, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGetPermission() {
                GoingChatRoomActivity.this.checkRoom(chatRoomId + "");
            }

            @Override
            public void onDenied() {
                ToastUtil.makeErrorToast(mContext, "请授予直播所需权限").show();
                finish();
            }

            @Override
            public void onDeniedAgain(Object deniedPermissions) {
                ToastUtil.makeErrorToast(mContext, "请授予直播所需权限").show();
                finish();
            }
        });
    }

    /**
     * Does nothing while an earlier status request is still running. Integer.parseInt throws
     * NumberFormatException if roomId is not numeric.
     */
    public void checkRoom(String roomId) {
        if (!joining) {
            joining = true;
            ApiClient.getInstance().checkRoomStatus(Integer.parseInt(roomId)).enqueue(new ApiCallback<ApiResponse<CheckRoomBean>>() {
                @Override
                public void onSuccess(ApiResponse<CheckRoomBean> response) {
                    joining = false;
                    CheckRoomBean bean = response.getT();
                    // The null check comes before the code switch, so a response with no body gets
                    // this generic toast even when its code has a specific message.
                    if (bean == null) {
                        ToastUtil.makeToast(mContext, "请求数据为空").show();
                        finish();
                        return;
                    }
                    // These values are copied before the switch so that later steps, handleJoin
                    // and fetchRoomDetail, can read them from fields. fetchRoomDetail passes this
                    // easemobChatroomId to ChatRoomSession.join.
                    title = bean.getTitle();
                    isPassword = bean.getIs_password();
                    managerRole = bean.getManager_role();
                    uid = bean.getUid();
                    easemobChatroomId = bean.getEasemob_chatroom_id();
                    // The codes fall into three outcomes. Codes 101, 102, 104, 105, 111 and 121
                    // show a toast and finish. Codes 112, 151 and 122 go through handleJoin. Code
                    // 103 calls startJoin directly. Any other code takes no further action.
                    switch (response.getCode()) {
                        case 101:
                            ToastUtil.makeToast(mContext, "聊天室不存在或者不可用").show();
                            finish();
                            break;
                        case 102:
                            ToastUtil.makeToast(mContext, "聊天室已关闭").show();
                            finish();
                            break;
                        case 103:
                            // joins directly, without the password check
                            startJoin(bean.getChatroom_id(), bean.getEasemob_chatroom_id(), bean.getTong_quality());
                            break;
                        case 104:
                            ToastUtil.makeToast(mContext, "聊天室已满").show();
                            finish();
                            break;
                        case 105:
                            ToastUtil.makeToast(mContext, "您已被聊天室拉黑，无法进入该聊天室").show();
                            finish();
                            break;
                        case 111:
                            ToastUtil.makeToast(mContext, "你已被踢出了该房间").show();
                            finish();
                            break;
                        case 112:
                        case 151:
                            // Example: code 151 with is_password 1 opens the password dialog,
                            // while with is_password 0 it goes straight to loginNim.
                            handleJoin(isPassword == 1, bean.getChatroom_id(), bean.getEasemob_chatroom_id(), bean.getTong_quality());
                            break;
                        case 121:
                            ToastUtil.makeErrorToast(mContext, "你已是其他聊天室主播,不能加入其他房间").show();
                            finish();
                            break;
                        case 122:
                            handleJoin(isPassword == 1, bean.getChatroom_id(), bean.getEasemob_chatroom_id(), bean.getTong_quality());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(String message) {
                    joining = false;
                    ToastUtil.makeErrorToast(mContext, message).show();
                    finish();
                }
            });
        }
    }

    /**
     * The password path also ends in loginNim, but only after inputRoomPwd succeeds.
     */
    private void handleJoin(boolean needPassword, String roomId, String easemobChatroomId, int qualityLevel) {
        if (needPassword) {
            showPasswordDialog(roomId, easemobChatroomId, qualityLevel);
        } else {
            loginNim(roomId, easemobChatroomId, qualityLevel);
        }
    }

    /**
     * This override has an empty body, so the showDialog call in loginNim displays nothing here.
     */
    @Override
    protected void showDialog(Context context) {
    }

    @Override
    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Skips the login when ChatRoomSession already reports one, and otherwise logs in with
     * AppConfig.userId and token. Only a successful login goes on to startJoin. Failure and
     * exception both dismiss the dialog, show the error code or exception text, and finish.
     */
    private void loginNim(final String roomId, final String easemobChatroomId, final int qualityLevel) {
        showDialog(GoingChatRoomActivity.this);
        if (!ChatRoomSession.isLoggedIn()) {
            ChatRoomSession.login2(new LoginInfo(AppConfig.userId + "", AppConfig.token), new RequestCallback() {
                @Override
                public void onSuccess(Object o) {
                    Log.e("joinChatRoom", "网易登录成功");
                    startJoin(roomId, easemobChatroomId, qualityLevel);
                }

                @Override
                public void onFailed(int i) {
                    Log.e("joinChatRoom", "网易登录失败,code:" + i);
                    dismissDialog();
                    ToastUtil.makeErrorToast(mContext, "语音服务登录失败(code:" + i + ")" + ",请重试").show();
                    finish();
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e("joinChatRoom", "网易登录失败,exception:" + throwable);
                    dismissDialog();
                    ToastUtil.makeErrorToast(mContext, "语音服务登录失败(exception:" + throwable.toString() + ")" + ",请重试").show();
                    finish();
                }
            });
        } else {
            startJoin(roomId, easemobChatroomId, qualityLevel);
        }
    }

    /**
     * Goes straight to fetchRoomDetail, which works from the chatRoomId and easemobChatroomId
     * fields.
     */
    private void startJoin(String roomId, String easemobChatroomId, int qualityLevel) {

        fetchRoomDetail();
    }

    private void fetchRoomDetail() {

        ApiClient.getInstance().getChatRoomDetaileBean(chatRoomId).enqueue(new ApiCallback<ApiResponse<ChatRoomDetaileBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatRoomDetaileBean> response) {
                ChatRoomDetaileBean bean = response.getT();


                if (bean != null) {
                    // If the session is already in this room, the Agora channel is left alone and
                    // the room screen opens directly.
                    if (ChatRoomSession.isCurrentRoom(chatRoomId + "")) {
                        openChatRoom(mContext, bean);
                    } else {
                        // Otherwise the previous chat room session is exited and the previous
                        // Agora channel is left before the new channel is joined.
                        ChatRoomSession.exitChatRoom();

                        RtcEngine rtcEngine = ((App) getApplication()).getRtcEngine();
                        rtcEngine.leaveChannel();

                        // The client role and audio profile are set before joinChannel so that
                        // they apply to the join. A tong_quality of 1 picks the first value of
                        // each pair, and any other value picks the second.
                        rtcEngine.setClientRole(2);
                        rtcEngine.setAudioProfile(bean.getTong_quality() == 1 ? 2 : 5, bean.getTong_quality() == 1 ? 1 : 4);

                        // The channel name is the room id as a string and the user id is
                        // AppConfig.userId. A return of 0 means the join request was accepted.
                        int code = rtcEngine.joinChannel(null, chatRoomId + "", "info", AppConfig.userId);
                        Log.e("TAG", "code:" + code);

                        dismissDialog();
                        //成功
                        if (code == 0) {
                            // The session is told about the new room only after joinChannel
                            // returns 0.
                            ChatRoomSession.join(chatRoomId + "", easemobChatroomId);
                            openChatRoom(mContext, bean);
                        } else {
                            // On a failed join the toast shows the detail response's info text,
                            // not the join return code.
                            ToastUtil.makeErrorToast(mContext, response.getInfo()).show();
                            finish();
                        }
                    }
                } else {
                    dismissDialog();
                    ToastUtil.makeErrorToast(mContext, "获取房间信息失败,请稍后再试!").show();
                    finish();
                }


            }

            @Override
            public void onError(String message) {
                dismissDialog();
                ToastUtil.makeErrorToast(mContext, "获取房间信息失败,请稍后再试!").show();
                finish();
            }
        });
    }

    /**
     * Builds the dialog once and reuses it. Each call clears the input and attaches fresh
     * listeners, so they capture this call's roomId, easemobChatroomId and qualityLevel. The
     * dialog cannot be cancelled, and both the close button and the back key finish the activity.
     */
    protected void showPasswordDialog(final String roomId, final String easemobChatroomId, final int qualityLevel) {
        if (passwordDialog == null) {
            passwordDialog = new DialogHelper.Builder(mContext)
                    .setGravity(Gravity.CENTER)
                    .setLayoutRes(R.layout.layout_input_chatroom_pwd)
                    .setCancelable(false).build();
        }
        //输入框
        final PasswordInputView passwordView = (PasswordInputView) passwordDialog.getContentView().findViewById(R.id.password_view);
        // Removes any characters left from an earlier attempt.
        passwordView.getEditableText().clear();
        //关闭按钮
        ImageButton closeBtn = (ImageButton) passwordDialog.getContentView().findViewById(R.id.closeImg);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
                GoingChatRoomActivity.this.finish();
            }
        });

        passwordView.setOnFinishListener(new PasswordInputView.OnFinishListener() {
            @Override
            public void onFinish(final String pwd) {

                // The roomId string is parsed back to an int for the password request. A
                // non-numeric id throws here.
                ApiClient.getInstance().inputRoomPwd(Integer.parseInt(roomId), pwd).enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The accepted password is stored in the static
                        // ChatRoomFragment.inviteCode before the login continues.
                        ChatRoomFragment.inviteCode = pwd;
                        passwordDialog.dismiss();
                        loginNim(roomId, easemobChatroomId, qualityLevel);
                    }

                    @Override
                    public void onError(String message) {
                        // On a wrong password the input shakes, a toast shows, and the text is
                        // cleared, while the dialog stays open for another try.
                        Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
                        passwordView.startAnimation(shakeAnimation);
                        ToastUtil.makeErrorToast(mContext, message).show();
                        passwordView.getEditableText().clear();
                    }
                });
            }
        });

        passwordDialog.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // The back key finishes the activity, and returning false still lets the dialog
                // handle the key itself.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        GoingChatRoomActivity.this.finish();
                        break;
                }
                return false;
            }
        });
        passwordDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so that neither outlives the activity's window.
        dismissDialog();
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

    /**
     * Entry point for the screen. roomId is put in the chatroom_id extra that onCreate reads.
     */
    public static void start(Context context, int roomId) {
        Intent intent = new Intent(context, GoingChatRoomActivity.class);
        intent.putExtra("chatroom_id", roomId);

        context.startActivity(intent);
    }

    /**
     * Sends the detail bean as the bean extra to ChatRoomActivity, then finishes the caller.
     * context must be a BaseActivity, or the cast throws ClassCastException.
     */
    private static void openChatRoom(Context context, ChatRoomDetaileBean bean) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("bean", bean);

        context.startActivity(intent);
        ((BaseActivity) context).finish();
    }
}
