/*
 * Shows a one-to-one chat with another user, above a panel for the order between the two of them.
 * onCreate reads the peer's numeric account and loadUserInfo fetches that user's profile. Only
 * when a profile arrives does the activity fill the title and level icon, mount the UI kit's
 * MessageFragment, and fetch the order through loadChatOrder. bindOrderStatus rebuilds the status
 * image and action buttons from the order's status, its order type and whether the current user
 * owns it. Each action calls the server and then reloads the order, so the panel follows the
 * server's state. The activity also installs the UI kit's single global session listener, which
 * opens a profile when an avatar is tapped.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.ChatOrderData;
import com.ralvoria.sayhi.bean.UserInfoData;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.EvaluateOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.order.OrderCancleActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.BtnBean;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DateFormatUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 网易云信聊天界面
 */

public class NimChatOrderActivity extends BaseActivity {
    @BindView(R.id.navigation_title) TextView navigationTitle;
    @BindView(R.id.avtorImg) CircleImageView avtorImg;
    @BindView(R.id.nickNameTv) TextView nickNameTv;
    @BindView(R.id.ageTv) TextView ageTv;
    /**
     * Holds the order action buttons that addButtons creates at runtime; bindOrderStatus empties
     * it before each rebuild.
     */
    @BindView(R.id.guanzhulayout) LinearLayout guanzhulayout;
    @BindView(R.id.inputLayout) RelativeLayout inputLayout;
    @BindView(R.id.statusImage) ImageView statusImage;
    /**
     * Hidden when the server reports no order (id 0), otherwise shown.
     */
    @BindView(R.id.statusLayout) LinearLayout statusLayout;
    /**
     * Receives the level icon that loadUserInfo loads asynchronously.
     */
    @BindView(R.id.vipImgview) ImageView vipImgview;

    /**
     * Peer's numeric user id from the launch intent, or -1 when the extra is absent; every API
     * call in this activity is keyed by it.
     */
    private int account;
    /**
     * Set only once initChatFragment runs with a valid account; activity results that are not
     * order-related are forwarded to it.
     */
    private MessageFragment messageFragment;
    /**
     * Assigned only from a successful profile response with a non-null payload; initChatFragment
     * reads its head and nickname.
     */
    private UserInfoData userInfo;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_chatorder);
        ButterKnife.bind(this);
        // The default of -1 is the sentinel that initChatFragment checks before building a
        // session.
        account = getIntent().getIntExtra("account", -1);
        loadUserInfo();
    }

    /** This chat's avatar listener; another chat opened on top replaces it in the UI kit. */
    private SessionEventListener sessionListener;

    /**
     * The UI kit holds one static listener, so it is reinstalled on every resume in case a chat
     * shown on top replaced it; before the profile loads the field is null and nothing is set.
     */
    @Override protected void onResume() {
        super.onResume();
        if (sessionListener != null) {
            NimUIKitImpl.setSessionListener(sessionListener);
        }
    }

    @Override protected void onDestroy() {
        // The global listener is cleared only if it is still this activity's, so a listener that
        // another open chat installed is left in place.
        if (NimUIKitImpl.getSessionListener() == sessionListener) {
            NimUIKitImpl.setSessionListener(null);
        }
        super.onDestroy();
    }

    /**
     * Fetches the peer's profile; a success with a null payload silently stops the chain, so
     * neither the chat nor the order panel is ever built.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().getUserInfo(account).enqueue(new ApiCallback<ApiResponse<UserInfoData>>() {
            @Override public void onSuccess(ApiResponse<UserInfoData> data) {
                final UserInfoData info = data.getT();
                if (info != null) {
                    userInfo = info;
                    navigationTitle.setCompoundDrawablePadding(5);
                    navigationTitle.setText(info.getNickname());
                    if (userInfo.getLevel() != 0) {
                        // Posting defers the lookup until after layout, so getMeasuredHeight
                        // returns the title's real height rather than 0 when the icon is
                        // requested.
                        navigationTitle.post(new Runnable() {
                            @Override public void run() {
                                int height = navigationTitle.getMeasuredHeight();
                                ImageLoader.loadLevelIcon(NimChatOrderActivity.this, info.getLevel(),
                                    new ImageCallback() {
                                        @Override public void onFinish(Object drawable) {
                                            showDrawable((Drawable) drawable);
                                        }

                                        public void showDrawable(final Drawable drawable) {
                                            vipImgview.setImageDrawable(drawable);
                                        }
                                    }, 0, height);
                            }
                        });
                    }
                    // Must run after userInfo is assigned, because the fragment arguments read the
                    // head and nickname from it; the order is then fetched in parallel with the
                    // chat.
                    initChatFragment();
                    loadChatOrder();
                }
            }

            // On failure only a toast is shown; the chat fragment and the order panel stay empty.
            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }

    /**
     * Builds a P2P MessageFragment with input hidden. The session is the peer's IM account, the
     * numeric account with the "sayhi_" prefix, e.g. 1024 becomes "sayhi_1024".
     */
    private void initChatFragment() {
        // With the -1 sentinel no session can be addressed, so only an error toast is shown and no
        // fragment is attached.
        if (account == -1) {
            ToastUtil.error(this, "参数错误").show();
        } else {
            Bundle arguments = new Bundle();
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            arguments.putString("account", "sayhi_" + account);
            arguments.putString("headBGName", userInfo.getHead());
            arguments.putString("toNickName", userInfo.getNickname());
            arguments.putBoolean("hide_input", true);

            //自定义属性
            SessionCustomization sessionTemplate2 = new SessionCustomization();
            // A light grey background is passed to the fragment through the serializable
            // customization argument.
            sessionTemplate2.backgroundColor = Color.parseColor("#f2f2f2");
            arguments.putSerializable("customization", sessionTemplate2);
            messageFragment = new MessageFragment();
            messageFragment.setArguments(arguments);
            // The listener is both stored in the field (so onResume and onDestroy can reinstall or
            // clear it) and installed globally in one expression.
            NimUIKitImpl.setSessionListener(sessionListener = new SessionEventListener() {
                @Override public void onAvatarClicked(Context context, IMMessage imMessage) {
                    if (imMessage != null) {
                        Bundle bundle = new Bundle();
                        // Tapping one's own avatar opens the current user's profile; other avatars
                        // resolve their uid from the sender account.
                        if (imMessage.getDirect() == MsgDirectionEnum.Out) {
                            bundle.putInt("uid", AppConfig.userId);
                        } else if (!TextUtils.isEmpty(imMessage.getFromAccount())) {
                            String fromAccount = imMessage.getFromAccount();
                            // Strips the IM prefix to recover the numeric uid, e.g. "sayhi_1024"
                            // splits into "" and "1024" and parses to 1024; an account without the
                            // prefix is parsed as is. A non-numeric account throws
                            // NumberFormatException here.
                            int toUid = Integer.parseInt(fromAccount.contains("sayhi_")
                                ? fromAccount.split("sayhi_")[1] : fromAccount);
                            bundle.putInt("uid", toUid);
                        }
                        // When the message is incoming and has an empty sender account, the bundle
                        // carries no uid.
                        NewUserCenterActivity.start(mContext, bundle);
                    }
                }

                @Override public void onAvatarLongClicked(Context context, IMMessage imMessage) {

                }
            });
            // This runs inside a network callback, which can arrive after the activity has started
            // finishing or has saved its state; the guard skips attaching to a closing activity,
            // and commitAllowingStateLoss avoids the exception a plain commit throws after
            // onSaveInstanceState.
            if (!isFinishing()) {
                getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_container, messageFragment)
                    .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Entry point for other screens; the account must be the numeric id, not the prefixed IM
     * account.
     */
    public static void launch(Context context, int account) {
        Intent intent = new Intent(context, NimChatOrderActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    /**
     * 加载此联系人的订单状态
     */
    private void loadChatOrder() {
        // Called once after the profile loads, and again after every successful order action or
        // returning order screen, so the panel is always redrawn from fresh server data.
        ApiClient.getInstance().getChatOrderData(account).enqueue(new ApiCallback<ApiResponse<ChatOrderData>>() {
            @Override public void onSuccess(ApiResponse<ChatOrderData> data) {
                ChatOrderData chatOrderData = data.getT();
                // The payload goes straight into bindOrderStatus, which reads its id immediately.
                bindOrderStatus(chatOrderData);
            }

            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }

    /**
     * 展示订单信息
     *
     * @param order data
     */

    private void bindOrderStatus(final ChatOrderData order) {
        // Clearing first keeps repeated reloads from stacking duplicate buttons.
        guanzhulayout.removeAllViews();
        // An id of 0 marks "no order", so the whole status area is hidden and nothing else is
        // bound.
        if (order.getId() == 0) {
            statusLayout.setVisibility(View.GONE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            // For example, with AppConfig.userId 7 and an order uid of 7 the value is 1 and owner
            // buttons are shown; with an order uid of 9 it is 0.
            final int isSelfOrder =
                AppConfig.userId == order.getUid() ? 1 : 0; //订单的uid是当前用户为1，否则为0
            // Skips starting an image load for an activity that is already closing, since this
            // also runs from async callbacks.
            if (!isFinishing()) {
                Glide.with(this).load(order.getHead())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(avtorImg);
            }
            nickNameTv.setText(order.getNickname());
            // The raw time value is turned into a string and handed to DateFormatUtil with a
            // year-month-day hour:minute pattern.
            ageTv.setText(
                DateFormatUtil.format(order.getTime() + "", "yyyy年MM月dd日 HH:mm"));
            // Each handled status picks its own status image; buttons depend on the status, the
            // order type and ownership, so some combinations show an image with no buttons.
            switch (order.getStatus()) {
                case 2:
                    // For status 2, buttons appear only for order type 1: a non-owner gets cancel
                    // and accept, the owner gets cancel-order.
                    if (order.getAdder_order_type() == 1)
                    {
                        if (isSelfOrder == 0)
                        {
                            addButtons(new BtnBean("取消接单", "#ffffff", R.drawable.order_btn_selector,
                                true, new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    Intent intent =
                                        new Intent(mContext, OrderCancleActivity.class);
                                    intent.putExtra("orderId", order.getId());
                                    // Opens the cancel screen for result; onActivityResult reloads
                                    // the order when it returns RESULT_OK with orderRequestCode.
                                    startActivityForResult(intent, orderRequestCode);
                                }
                            }), new BtnBean("确认接单", "#ffffff", R.drawable.order_btn_selector, true,
                                new View.OnClickListener() { //接单
                                    @Override public void onClick(View v) {
                                        acceptOrder(order.getId());
                                    }
                                }));
                        }
                        if (isSelfOrder != 0)
                        {
                            addButtons(new BtnBean("取消订单", "#ffffff", R.drawable.order_btn_selector, true,
                                new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        cancelOrder(order.getId());
                                    }
                                }));
                        }
                    }
                    statusImage.setImageResource(R.drawable.p_01);
                    break;
                case 3:
                    // For status 3 and order type 2 the owner confirms readiness and a non-owner
                    // gets a remind button.
                    if (order.getAdder_order_type() == 2) {
                        if (isSelfOrder != 0) {
                            addButtons(new BtnBean("准备好了", "#ffffff", R.drawable.order_btn_selector, true,
                                new View.OnClickListener() { //准备
                                    @Override public void onClick(View v) {
                                        confirmReady(order.getId());
                                    }
                                }));
                        } else {
                            addButtons(new BtnBean("提醒老板准备", "#ffffff", R.drawable.order_btn_selector, true,
                                new View.OnClickListener() { //提醒
                                    @Override public void onClick(View v) {
                                        remindBoss(order.getId()); //提醒老板
                                    }
                                }));
                        }
                    }
                    statusImage.setImageResource(R.drawable.p_02);
                    break;
                case 4:
                    // For status 4 the owner's completion call depends on the order type: type 1
                    // uses confirmCompletion and any other type uses completeOrder.
                    if (isSelfOrder != 0) {
                        addButtons(new BtnBean("完成订单", "#ffffff", R.drawable.order_btn_selector, true,
                            new View.OnClickListener() { //完成
                                @Override public void onClick(View v) {
                                    if (order.getAdder_order_type() == 1)
                                    {
                                        confirmCompletion(order.getId());
                                    } else {
                                        completeOrder(order.getId());
                                    }
                                }
                            }));
                    } else if (order.getAdder_order_type() == 2)
                    {
                        // A non-owner gets a completion button only for order type 2, and it calls
                        // a different endpoint from the owner's.
                        addButtons(new BtnBean("完成订单", "#ffffff", R.drawable.order_btn_selector, true,
                            new View.OnClickListener() { //完成
                                @Override public void onClick(View v) {
                                    finishOrderForClient(order.getId());
                                }
                            }));
                    }
                    statusImage.setImageResource(R.drawable.p_03);
                    break;
                case 5:
                    // For status 5 only the owner gets the evaluate button.
                    if (isSelfOrder != 0) {
                        addButtons(new BtnBean("评价", "#ffffff", R.drawable.order_btn_selector, true,
                            new View.OnClickListener() { //评价
                                @Override public void onClick(View v) {
                                    Intent intent =
                                        new Intent(mContext, EvaluateOrderActivity.class);
                                    intent.putExtra("order_id", order.getId());
                                    // Request code 0x65 (101) marks the evaluation screen; a
                                    // RESULT_OK return reloads the order.
                                    startActivityForResult(intent, 0x65);
                                }
                            }));
                    }
                    statusImage.setImageResource(R.drawable.p_04);
                    break;
                case 41:
                    // Status 41 reuses the status 5 image and offers the owner completion only for
                    // order type 2.
                    if (order.getAdder_order_type() == 2)
                    {
                        if (isSelfOrder != 0) {
                            addButtons(new BtnBean("完成订单", "#ffffff", R.drawable.order_btn_selector, true,
                                new View.OnClickListener() { //完成
                                    @Override public void onClick(View v) {
                                        completeOrder(order.getId());
                                    }
                                }));
                        }
                    }
                    statusImage.setImageResource(R.drawable.p_04);
                    break;
                // Any other status adds no buttons and leaves statusImage showing whatever it had
                // before.
                default:
                    break;
            }
        }
    }

    /**
     * Bound to both the back button and sendBtn; only back has a branch, so taps on sendBtn reach
     * default and do nothing.
     */
    @OnClick({ R.id.navigation_back, R.id.sendBtn })
    void click(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Turns each BtnBean into a small TextView appended to guanzhulayout in argument order; text
     * size 10 is in sp, while padding and margin values are raw pixels.
     */
    private void addButtons(BtnBean... btns) {
        for (BtnBean btn : btns) {
            TextView btnText = new TextView(mContext);
            btnText.setText(btn.title);
            btnText.setTextColor(Color.parseColor(btn.textColor));
            btnText.setOnClickListener(btn.onClickListener);
            btnText.setTextSize(10);
            btnText.setPadding(15, 5, 15, 5);
            btnText.setEnabled(btn.enable);
            btnText.setBackgroundResource(
                btn.backgroundRes == 0 ? R.drawable.order_btn_selector : btn.backgroundRes);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Separates adjacent buttons by 10 px on their left side.
            layoutParams.leftMargin = 10;
            guanzhulayout.addView(btnText, layoutParams);
        }
    }

    //取消订单
    private void cancelOrder(int orderId) {
        // Calls the cancel endpoint and, on success, toasts the server's info message and reloads
        // the order.
        ApiClient.getInstance().cancelOrder(orderId).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse data) {
                ToastUtil.success(mContext, data.getInfo()).show();
                loadChatOrder();
            }

            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }

    //接单
    private void acceptOrder(int orderId) {
        // Accepts the order, then posts NewMessageEvent(399) on the default EventBus for
        // subscribers elsewhere before reloading the panel.
        ApiClient.getInstance().receiveOrderForm(orderId, 0).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse data) {
                ToastUtil.success(mContext, data.getInfo()).show();
                EventBus.getDefault().post(new NewMessageEvent(399));
                loadChatOrder();
            }

            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }

    //确认完成
    private void confirmCompletion(int orderId) {
        // The owner's completion path for order type 1; on success it posts NewMessageEvent(313)
        // and reloads.
        ApiClient.getInstance().completeOrderForm(orderId, 0).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse data) {
                Log.e("AA", "onFinish: " + data.toString());
                ToastUtil.success(mContext, data.getInfo()).show();
                EventBus.getDefault().post(new NewMessageEvent(313));
                loadChatOrder();
            }

            @Override public void onError(String message) {
                ToastUtil.error(mContext, message).show();
            }
        });
    }

    //准备好了
    private void confirmReady(int orderId) {
        // Goes through the RxJava pipeline instead of ApiClient: the RxTransformers
        // applySchedulers and checkResult steps are composed, then NetworkSubscriber routes to
        // onHandleSuccess or onHandleError.
        ApiService.getInstance().beginOrderRx3(orderId)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.checkResult())
            .subscribe(new NetworkSubscriber() {
                @Override protected void onHandleSuccess(Object data) {
                    onResponse((ApiResponse) data);
                }

                // Reached only through the raw cast in onHandleSuccess; it reloads the order and
                // posts NewMessageEvent(315).
                protected void onResponse(ApiResponse<List> data) {
                    loadChatOrder();
                    EventBus.getDefault().post(new NewMessageEvent(315));
                }

                @Override protected void onHandleError(int code, String message) {
                    ToastUtil.error(mContext, message).show();
                }
            });
    }

    //提醒老板
    private void remindBoss(int orderId) {
        // Makes no server request; a Handler on the calling thread's looper shows the confirmation
        // toast 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                ToastUtil.success(mContext, "已发送提醒信息给老板").show();
            }
        }, 2000);
    }

    //完成订单
    private void completeOrder(int orderId) {
        // Owner-side completion for orders that are not type 1; on success it reloads and posts
        // NewMessageEvent(313), the same event as confirmCompletion.
        ApiService.getInstance().completeAdderOrder(orderId)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.checkResult())
            .subscribe(new NetworkSubscriber() {
                @Override protected void onHandleSuccess(Object data) {
                    onResponse((ApiResponse) data);
                }

                protected void onResponse(ApiResponse<List> data) {
                    loadChatOrder();
                    EventBus.getDefault().post(new NewMessageEvent(313));
                }

                @Override protected void onHandleError(int code, String message) {
                    ToastUtil.error(mContext, message).show();
                }
            });
    }

    //完成订单
    private void finishOrderForClient(int orderId) {
        // Non-owner completion for order type 2 in status 4, through its own endpoint; on success
        // it reloads and posts NewMessageEvent(314).
        ApiService.getInstance().dralCompleteAdderOrder(orderId)
            .compose(RxTransformers.applySchedulers())
            .compose(RxTransformers.checkResult())
            .subscribe(new NetworkSubscriber() {
                @Override protected void onHandleSuccess(Object data) {
                    onResponse((ApiResponse) data);
                }

                protected void onResponse(ApiResponse<List> data) {
                    loadChatOrder();
                    EventBus.getDefault().post(new NewMessageEvent(314));
                }

                @Override protected void onHandleError(int code, String message) {
                    ToastUtil.error(mContext, message).show();
                }
            });
    }

    /**
     * Request code for the cancel screen; onActivityResult compares against it together with 0x65.
     */
    private int orderRequestCode = 10;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled or failed results, including the
        // fragment's own, are dropped here after the super call.
        if (resultCode == RESULT_OK) {
            if (requestCode == orderRequestCode || requestCode == 0x65) {
                loadChatOrder();
            } else {
                // Any other request code belongs to the chat fragment, such as pickers it
                // launched, so the result is forwarded to it.
                messageFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
