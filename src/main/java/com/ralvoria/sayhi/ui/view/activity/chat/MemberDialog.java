package com.ralvoria.sayhi.ui.view.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.base.rx.SimpleRxActivity;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.view.activity.AppealActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatHeadMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GagData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.order.XiaDanActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom-anchored activity that shows one chatroom member's profile and actions. The role flags
 * isMemberManage and isHost choose what each of the three text buttons does, and onViewClicked
 * must use the same mapping as the labels set in loadMemberInfo.
 */
public class MemberDialog extends SimpleRxActivity {

    @BindView(R.id.dialog_head) CircleImageView mHead;
    @BindView(R.id.dialog_follow) TextView mFollow;
    @BindView(R.id.dialog_age) TextView mAge;
    @BindView(R.id.dialog_play_container) LinearLayout mPlayContainer;
    @BindView(R.id.dialog_text1) TextView mText1;
    @BindView(R.id.dialog_text2) TextView mText2;
    @BindView(R.id.dialog_text3) TextView mText3;
    @BindView(R.id.dialog_nickname) TextView mNickname;
    @BindView(R.id.dialog_sex) ImageView mSex;
    @BindView(R.id.dialog_vip) ImageView mVip;
    @BindView(R.id.dialog_vip_divider) View mVipDivider;
    @BindView(R.id.dialog_order) TextView mOrder;
    @BindView(R.id.dialog_appeal) View mAppeal;
    private int uid;
    private ChatHeadMemberData member;
    private boolean isHost;
    private boolean isMemberManage;
    private int chatroomId;
    private int position;
    private int targetRole;
    private int toRewardUid;
    private boolean fromMessageList;
    private String easemobChatroomId;
    /**
     * This flag is static, so it is shared by every instance. finish() always resets it to false,
     * but nothing in this class ever sets it to true.
     */
    public static boolean showing = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // A value of -1 means the extra is missing for uid and chatroomId, and both are checked
        // below. targetRole defaults to 3, and toRewardUid and position default to -1.
        uid = getIntent().getIntExtra("uid", -1);
        targetRole = getIntent().getIntExtra("targetrole", 3);
        chatroomId = getIntent().getIntExtra("chatroom_id", -1);
        isHost = getIntent().getBooleanExtra("is_host", false);
        isMemberManage = getIntent().getBooleanExtra("is_membermanage", false);
        fromMessageList = getIntent().getBooleanExtra("from_message_list", false);
        easemobChatroomId = getIntent().getStringExtra("easemob_chatroom_id");
        if (fromMessageList) {
        }
        toRewardUid = getIntent().getIntExtra("to_reward_uid", -1);
        position = getIntent().getIntExtra("position", -1);
        if (uid == -1 || chatroomId == -1) {
            ToastUtil.makeText(mContext, "参数错误").show();
            finish();
            return;
        }
        // requestWindowFeature has to come before setContentView, because the framework throws if
        // a feature is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_chat_member);
        // Binding happens after the layout is inflated so the @BindView ids resolve.
        // loadMemberInfo and addAdderTags depend on these fields.
        ButterKnife.bind(this);
        RelativeLayout rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        loadMemberInfo();
        // The window is sized after the content is set. It spans the full screen width, wraps its
        // height to the layout and sits at the bottom. The decor padding is cleared so the sheet
        // reaches both screen edges.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = displayMetrics.widthPixels;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Loads the member and fills every view from it. member stays null until this succeeds, which
     * is why the click handlers check it. A null payload or an error shows a toast and closes the
     * dialog.
     */
    protected void loadMemberInfo() {
        ApiClient.service().getChatHeadMember(chatroomId, uid)
                 .enqueue(new ApiCallback<ApiResponse<ChatHeadMemberData>>() {
                     @Override
                     public void onSuccess(ApiResponse<ChatHeadMemberData> res) {
                         if (res.getT() == null) {
                             ToastUtil.makeText(mContext, "数据错误").show();
                             finish();
                             return;
                         }
                         member = res.getT();
                         // The load is skipped once the activity is finishing, because the
                         // response can arrive after the dialog has started to close.
                         if (!isFinishing()) {
                             Glide.with(mContext).load(member.head).placeholder(R.mipmap.ic_launcher).into(mHead);
                         }
                         mNickname.setText(member.nickname);
                         mAge.setText(member.age + "岁");
                         // A vip value of 0 means no level icon, so both the icon and its divider
                         // are hidden.
                         if (member.vip == 0) {
                             mVip.setVisibility(View.GONE);
                             mVipDivider.setVisibility(View.GONE);
                         } else {
                             if (!isFinishing()) {
                                 // wait for layout so the icon is requested at the measured size
                                 mVip.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         int measuredWidth = mVip.getMeasuredWidth();
                                         int measuredHeight = mVip.getMeasuredHeight();
                                         Glide.with(mContext).load(ImageLoader.buildLevelIconUrl(member.vip, measuredWidth, measuredHeight)).into(mVip);
                                     }
                                 });
                             }
                             mVip.setVisibility(View.VISIBLE);
                         }
                         mSex.setImageResource(member.sex == 1 ? R.drawable.boy : R.drawable.girl);
                         // Only managers and hosts get the separate follow button. For other
                         // viewers, following is done through the second text button.
                         if (isMemberManage || isHost) {
                             mFollow.setVisibility(View.VISIBLE);
                             mFollow.setBackground(DrawableUtil.getShapeDrawable(DensityUtil2.dp2px(mContext, 2.0F), DensityUtil2.dp2px(mContext, 1.0F), Color.parseColor("#f7f7f7"), Color.parseColor("#b2b2b2")));
                             mFollow.setText(member.is_follow == 1 ? "取消关注" : "+关注");
                         } else {
                             mFollow.setVisibility(View.GONE);
                         }
                         // Button labels by role, checking isMemberManage before isHost. Manager:
                         // gag toggle, remove from room, profile. Host: gag toggle, off mic,
                         // reward. Anyone else: reward, follow toggle, profile.
                         mText1.setText(isMemberManage || isHost ? (member.is_gag == 1 ? "取消禁言" : "禁言") : "打赏");
                         mText2.setText(isMemberManage ? "请出房间" : isHost ? "下麦" : member.is_follow == 0 ? "加关注" : "取消关注");
                         mText3.setText(isMemberManage ? "个人主页" : isHost ? "打赏" : "个人主页");
                         addAdderTags();
                     }

                     @Override
                     public void onError(String msg) {
                         ToastUtil.makeText(mContext, msg).show();
                         finish();
                     }
                 });
    }

    /**
     * Adds one orange tag per entry in member.adder. When the list is null or empty, the order
     * button is hidden instead. Tags are only ever appended, so a second call would duplicate
     * them.
     */
    private void addAdderTags() {
        if (member.adder == null || member.adder.size() == 0) {
            mOrder.setVisibility(View.GONE);
        } else {
            // Each tag gets 4dp of horizontal padding and 5dp of vertical padding, plus a 10dp
            // right margin.
            int padding1 = DensityUtil2.dp2px(mContext, 4.0F);
            int padding2 = DensityUtil2.dp2px(mContext, 5.0F);
            for (int i = 0; i < member.adder.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(member.adder.get(i).title);
                textView.setTextColor(Color.parseColor("#ff8232"));
                textView.setTextSize(12.0F);
                textView.setGravity(Gravity.CENTER);
                textView.setBackground(DrawableUtil.getShapeDrawable(DensityUtil2.dp2px(mContext, 2.0F), DensityUtil2.dp2px(mContext, 1.0F), Color.WHITE, Color.parseColor("#ff8232")));
                textView.setPadding(padding1, padding2, padding1, padding2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtil2.dp2px(mContext, 10.0F), 0);
                textView.setLayoutParams(layoutParams);
                mPlayContainer.addView(textView);
            }
            mOrder.setBackground(DrawableUtil.getRoundRect((float) DensityUtil2.dp2px(mContext, 2.0F), DrawableUtil.getColor(mContext, R.color.sayhi_text)));
        }
    }

    @OnClick({
            R.id.dialog_head, R.id.dialog_order, R.id.dialog_follow, R.id.dialog_appeal,
            R.id.dialog_text1, R.id.dialog_text2, R.id.dialog_text3,
    })
    public void onViewClicked(View view) {
        // Each case uses the same role checks as the labels in loadMemberInfo, so every button
        // runs the action its text names.
        switch (view.getId()) {
            case R.id.dialog_text1:
                if (isMemberManage || isHost) {
                    toggleGag();
                } else {
                    rewardUser();
                }
                break;
            case R.id.dialog_text3:
                // text3 opens the profile, except for a host who is not a manager, where it is the
                // reward button.
                if (isMemberManage || !isHost) {
                    openUserCenter();
                } else {
                    rewardUser();
                }
                break;
            case R.id.dialog_text2:
                if (isMemberManage) {
                    removeFromRoom();
                } else if (isHost) {
                    offMic();
                } else {
                    toggleFollow();
                }
                break;
            // Opens an appeal of type 2 against this uid in this room, then closes the dialog.
            case R.id.dialog_appeal:
                startActivity(new Intent(mContext, AppealActivity.class)
                        .putExtra("to_uid", uid)
                        .putExtra("chatroom_id", chatroomId)
                        .putExtra("type", 2));
                finish();
                break;
            // Uses the uid extra rather than member, so this works before the member has loaded.
            // The dialog stays open.
            case R.id.dialog_head:
                Bundle bundle = new Bundle();
                bundle.putInt("uid", uid);
                NewUserCenterActivity.start(mContext, bundle);
                break;
            case R.id.dialog_follow:
                toggleFollow();
                break;
            // The order screen gets the id of the first adder entry and is started with request
            // code 100.
            case R.id.dialog_order:
                if (member == null) {
                    return;
                }
                Intent intent = new Intent(mContext, XiaDanActivity.class);
                intent.putExtra("play_id", member.adder.get(0).id);
                ((Activity) mContext).startActivityForResult(intent, 100);
                break;
            default:
                break;
        }
    }

    /**
     * Removes the member from the room, then sends event 1041 to the room. The caller gets
     * position back with RESULT_OK. On error the dialog also closes.
     */
    private void removeFromRoom() {
        if (member == null) {
            return;
        }
        addRx(ApiClient.rxService()
                       .shot(chatroomId, uid)
                       .compose(RxTransformers.applySchedulers())
                       .compose(RxTransformers.handleResponse())
                       .subscribeWith(new NetworkSubscriber() {
                           @Override protected void onHandleSuccess(Object data) {
                               onRewardsLoaded((List<Object>) data);
                           }

                           protected void onRewardsLoaded(List<Object> rewards) {
                               Map<String, Object> map = new HashMap<>();
                               map.put("chatroom_id", "" + chatroomId);
                               map.put("easemob_chatroom_id", easemobChatroomId);
                               map.put("shot_uid", uid);
                               map.put("nickname", member.nickname);
                               map.put("from_vip", member.vip);
                               NimAbsChatFragment.sendEvent(mContext, 1041, map);
                               Intent intent = new Intent();
                               intent.putExtra("position", position);
                               setResult(Activity.RESULT_OK, intent);
                               finish();
                           }

                           @Override protected void onHandleError(int code, String message) {
                               ToastUtil.makeText(mContext, message).show();
                               finish();
                           }
                       }));
    }

    private void openUserCenter() {
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        NewUserCenterActivity.start(mContext, bundle);
        finish();
    }

    /**
     * Calls operateWheat with "2" for this member, then sends event 1023 carrying the position from
     * the response. The dialog closes on both success and error.
     */
    private void offMic() {
        if (member == null) {
            return;
        }
        addRx(ApiClient.rxService()
                       .operateWheat(member.chatroom_id, "2", member.uid)
                       .compose(RxTransformers.applySchedulers())
                       .compose(RxTransformers.handleResponse())
                       .subscribeWith(new NetworkSubscriber() {
                           @Override protected void onHandleSuccess(Object data) {
                               onPositionLoaded((OnLineData) data);
                           }

                           protected void onPositionLoaded(OnLineData data) {
                               Map<String, Object> map = new HashMap<>();
                               map.put("apply_uid", "" + member.uid);
                               map.put("position", data.position);
                               map.put("nickname", member.nickname);
                               map.put("from_vip", member.vip);
                               NimAbsChatFragment.sendEvent(mContext, 1023, map);
                               finish();
                           }

                           @Override protected void onHandleError(int code, String message) {
                               ToastUtil.makeText(mContext, message).show();
                               finish();
                           }
                       }));
    }

    /**
     * On success, is_follow is flipped from its previous local value and the response body is not
     * read. An error only shows a toast and leaves the dialog open.
     */
    private void toggleFollow() {
        if (member == null) {
            return;
        }
        ApiClient.service()
                 .toggleFollow(uid)
                 .enqueue(new ApiCallback<ApiResponse<OperatePostData>>() {
                     @Override
                     public void onSuccess(ApiResponse<OperatePostData> res) {
                         member.is_follow = member.is_follow == 0 ? 1 : 0;
                         mFollow.setText(member.is_follow == 1 ? "取消关注" : "+关注");
                         if (!isMemberManage && !isHost) {
                             mText2.setText(member.is_follow == 1 ? "取消关注" : "关注");
                         }
                     }

                     @Override
                     public void onError(String msg) {
                         ToastUtil.makeText(mContext, msg).show();
                     }
                 });
    }

    /**
     * Unlike removal and off-mic, this action leaves the dialog open. The new state comes from the
     * response, and the room gets event 1042 when gag is now on and 1043 when it is off.
     */
    private void toggleGag() {
        if (member == null) {
            return;
        }
        addRx(ApiClient.rxService()
                       .jinyanUser(chatroomId, uid)
                       .compose(RxTransformers.applySchedulers())
                       .compose(RxTransformers.handleResponse())
                       .subscribeWith(new NetworkSubscriber() {
                           @Override protected void onHandleSuccess(Object data) {
                               onGagLoaded((GagData) data);
                           }

                           protected void onGagLoaded(GagData data) {
                               mText1.setText(data.is_gag == 1 ? "取消禁言" : "禁言");
                               Map<String, Object> map = new HashMap<>();
                               map.put("uid", uid);
                               map.put("nickname", member.nickname);
                               map.put("from_vip", member.vip);
                               map.put("from_nickname", AppConfig.userNickname);
                               NimAbsChatFragment.sendEvent(mContext, data.is_gag == 1 ? 1042 : 1043, map);
                           }

                           @Override protected void onHandleError(int code, String message) {
                               ToastUtil.makeText(mContext, message).show();
                           }
                       }));
    }

    /**
     * Fetches the gift list and the mic members together, and zip emits once both have arrived.
     * The combiner returns a toast message, or an empty string when nothing should be shown: the
     * reward dialog is already up, this one is finishing, or the reward dialog was just launched.
     */
    private void rewardUser() {
        ApiService apiService = App.getAppComponent().getApiService();
        Observable.zip(apiService.getRewardList(), apiService.getRewardMics(chatroomId), (rewardList, memberList) -> {
                    // This check stops a second reward dialog from opening on top of one that is
                    // already showing.
                    if (ChatRedPacketDialog.isShowing()) {
                        return "";
                    }
                    if (isFinishing()) {
                        return "";
                    }
                    if (rewardList == null || rewardList.getT() == null || rewardList.getT().size() == 0) {
                        return "暂无礼物";
                    }
                    if (memberList == null || memberList.getT() == null || memberList.getT().size() == 0) {
                        return "暂无可打赏人员";
                    }
                    // preselect the clicked member in the reward dialog
                    for (int i = 0; i < memberList.getT().size(); i++) {
                        // Only the first member whose uid matches is marked as selected.
                        if (((RewardMicData) memberList.getT().get(i)).uid == uid) {
                            ((RewardMicData) memberList.getT().get(i)).selected = true;
                            break;
                        }
                    }
                    Intent intent = new Intent(mContext, ChatRedPacketDialog.class);
                    intent.putExtra("chatroom_id", chatroomId)
                          .putExtra("list_toreward_uid", getIntent() != null ? getIntent().getIntExtra("list_toreward_uid", -1) : -1)
                          .putExtra("member_list", (Serializable) memberList.getT())
                          .putExtra("list", (Serializable) rewardList.getT());
                    startActivity(intent);
                    finish();
                    return "";
                })
           .compose(RxTransformers.applySchedulers())
           .subscribe(s -> {
               if (!TextUtils.isEmpty(s)) {
                   ToastUtil.makeText(mContext, s).show();
               }
           }, throwable -> ToastUtil.makeText(mContext, "网络错误").show());
    }

    /**
     * Only request 206 is handled here, and request 100 from the order button is ignored. A
     * missing "recharge" extra counts as true, so the result is passed on to the caller and the
     * dialog closes.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 206 && data != null) {
            if (data.getBooleanExtra("recharge", true)) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * The slide-in animation runs on every start, not only the first.
     */
    @Override protected void onStart() {
        super.onStart();
        overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    /**
     * Every exit path goes through here, including error exits, so the slide-out animation and the
     * reset of showing always apply.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
        setShowing(false);
    }

    public static boolean getShowing() {
        return showing;
    }

    public static void setShowing(boolean bShowing) {
        showing = bShowing;
    }
}
