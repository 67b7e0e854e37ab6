/*
 * Shows one order's details and drives the actions allowed in its current status. onCreate reads
 * orderId and orderType from the launching intent and loads the detail data once. onResume reloads
 * the status every time the screen becomes visible, through the chain loadOrderStatus,
 * fetchStatusMessage, showStatus, which rebuilds the action buttons in bottomLayout. Buttons
 * either call a server action (cancel, accept, complete, cancel appeal) or open a follow-up screen
 * for a result. Successful actions set RESULT_OK on the launching intent so the caller can
 * refresh. orderType is shared state: it starts from the intent, is overwritten by every status
 * response, and picks both the displayed user fields and the buttons.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.event.AppealEvent;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.ComplainActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.BtnBean;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderDetailData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderStatus;
import com.ralvoria.sayhi.ui.view.activity.order.bean.StatusMessage;
import com.ralvoria.sayhi.widget.ratingbar.ScaleRatingBar;
import com.ralvoria.socigalgame.joying.basic.util.DateFormatUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDetialActivity extends BaseActivity {

    @BindView(R.id.navigation_title) TextView navigationTitle;
    @BindView(R.id.order_avtor) CircleImageView order_avtor;
    @BindView(R.id.userName) TextView userName;
    @BindView(R.id.ageTv) TextView ageTv;
    @BindView(R.id.beginTmeTv) TextView beginTmeTv;
    @BindView(R.id.countNumberTv) TextView countNumberTv;
    @BindView(R.id.totalNumTv) TextView totalNumTv;
    @BindView(R.id.orderNumTv) TextView orderNumTv;
    @BindView(R.id.orderTimeTv) TextView orderTimeTv;
    @BindView(R.id.orderReasonTv) TextView orderReasonTv;
    @BindView(R.id.orderReasonMsgTv) TextView orderReasonMsgTv;
    @BindView(R.id.bottomLayout) LinearLayout bottomLayout;
    @BindView(R.id.tipStatusTv) TextView tipStatusTv;
    @BindView(R.id.orderStatusTv) TextView orderStatusTv;
    @BindView(R.id.orderLayoutTv) LinearLayout orderLayoutTv;
    @BindView(R.id.orderLayou) LinearLayout orderLayou;
    @BindView(R.id.ordLayout) LinearLayout ordLayout;
    @BindView(R.id.dicussLayout) LinearLayout dicussLayout;
    @BindView(R.id.scoreTv) TextView scoreTv;
    @BindView(R.id.rattingBar) ScaleRatingBar scaleRatingBar;
    @BindView(R.id.containerLayout) LinearLayout containerLayout;
    private LayoutInflater layoutInflater;
    private List<String> pendingTags = new ArrayList<>();
    /**
     * orderId falls back to 0 when the extra is missing. Only the orderType values 1 and 2 are
     * tested; 1 picks the unprefixed user fields and its own button set, and any other value picks
     * the order_ prefixed fields.
     */
    private int orderId,orderType;
    /**
     * Kept so that every setResult call hands the caller back the same intent it started this
     * screen with.
     */
    Intent orderIntent;
    /**
     * One request code is shared by all screens opened for a result here, and onActivityResult
     * checks only this value.
     */
    private int requestCode = 10;
    /**
     * Stays null until loadOrderDetail succeeds; openChat and the evaluation screen both read it.
     */
    OrderDetailData orderDetail;
    @BindView(R.id.complain_suggestion) EditText complain_suggestion;
    @BindView(R.id.matchType) TextView matchType;
    @BindView(R.id.navigation_right_text) TextView navigation_right_text;
    @BindView(R.id.item_text1) TextView item_text1;
    @BindView(R.id.order_service_new) LinearLayout order_service_new;
    @BindView(R.id.item_text2) TextView item_text2;
    /**
     * True when the service title equals the fixed label compared against in loadOrderDetail; only
     * read in the status 99 branch.
     */
    private boolean isOffShelf;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        navigationTitle.setText("订单详情");
        orderIntent = getIntent();
        orderId = orderIntent.getIntExtra("orderId", 0);
        orderType = orderIntent.getIntExtra("orderType", 0);
        layoutInflater = getLayoutInflater();
        Log.e("AA", "orderId: " + orderId);
        // Only the detail is loaded here; the status is loaded in onResume, which also runs right
        // after onCreate on the first start.
        loadOrderDetail();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloading on every resume lets the result of a child screen (cancel, feedback,
        // evaluation) show up as soon as the user comes back.
        loadOrderStatus(orderId);
    }

    /**
     * Finishes directly; any result set earlier by an action stays in place and is delivered to
     * the caller.
     */
    @Override public void onBackPressed() {
        finish();
    }

    @OnClick({ R.id.navigation_back, R.id.navigation_right_text, R.id.matchType }) void click(
        View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.navigation_right_text:
                startActivity(new Intent(this, ComplainActivity.class));
                break;
            case R.id.matchType:
                // Guarded because openChat reads fields of orderDetail, which is null until the
                // detail request has succeeded.
                if (orderDetail != null) {
                    openChat();
                }
                break;
            default:
                break;
        }
    }

    private void loadOrderDetail() {
        // Fills the header, tags, price and remark once per screen; the status-specific part is
        // drawn separately by showStatus.
        ApiClient.getInstance().getOrderDetail(orderId).enqueue(new ApiCallback<ApiResponse<OrderDetailData>>() {
            @Override public void onSuccess(ApiResponse<OrderDetailData> response) {
                Log.e("AA", "onSuccess: " + response.toString());
                orderDetail = response.getT();
                if (orderDetail != null) {
                    // Skips the avatar load while the activity is closing, because Glide will not
                    // start a load for a destroyed activity.
                    if (!isFinishing()) {
                        Glide.with(OrderDetialActivity.this)
                            .load(orderType == 1 ? orderDetail.getHead()
                                : orderDetail.getOrder_head())
                            .placeholder(R.mipmap.ic_launcher)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(order_avtor);
                    }
                    userName.setText(
                        orderType == 1 ? orderDetail.getNickname() : orderDetail.getOrder_nickname());
                    isOffShelf = "已下架".equals(orderDetail.getService_title());
                    // Prefixing the empty string turns the age value into text before it reaches
                    // setText.
                    ageTv.setText(
                        orderType == 1 ? "" + orderDetail.getAga() : "" + orderDetail.getOrder_age());
                    // A sex value of 1 gets the boy icon; every other value, 0 included, gets the
                    // girl icon.
                    int sex = orderType == 1 ? orderDetail.getSex() : orderDetail.getOrder_sex();
                    Drawable drawable =
                        getResources().getDrawable(sex == 1 ? R.drawable.boy : R.drawable.girl);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                    ageTv.setCompoundDrawables(drawable, null, null, null);
                    // A begin time of 0 is treated as unset and shows as empty text; any other
                    // value is passed as a string to DateFormatUtil with the minute pattern.
                    String time = orderDetail.getBegin_time() == 0 ? ""
                        : DateFormatUtil.formatTime("" + orderDetail.getBegin_time(), "yyyy-MM-dd HH:mm");
                    Log.e("时间", time);
                    beginTmeTv.setText(time);
                    // No space is put between number and unit, so 3 with unit "h" becomes "共 3h".
                    countNumberTv.setText(
                        "共 " + orderDetail.getNums() + (orderDetail.getUnits()));
                    totalNumTv.setText("￥" + orderDetail.getOrder_payment_price());
                    // The remark is shown in an EditText.
                    complain_suggestion.setText(orderDetail.getRemark());
                    // The service block becomes visible only once detail data has arrived.
                    order_service_new.setVisibility(View.VISIBLE);
                    matchType.setText("联系TA");
                    Drawable drawable1 = getResources().getDrawable(R.drawable.icon_chs);
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(),
                        drawable1.getIntrinsicHeight());
                    navigation_right_text.setPadding(0, 0, 7, 0);
                    navigation_right_text.setCompoundDrawables(drawable1, null, null, null);
                    navigation_right_text.setText("意见反馈");
                    // Each tag is wrapped as "# title #", so a games title X shows as "# X #".
                    item_text1.setText("# " + orderDetail.getGames_title() + " #");
                    item_text2.setText("# " + orderDetail.getService_title() + " #");
                }
            }

            // On failure only a toast appears, and the views keep their layout defaults.
            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    private void loadOrderStatus(int orderId) {
        ApiClient.getInstance().getOrderStatusCheck(orderId).enqueue(new ApiCallback<ApiResponse<OrderStatus>>() {
            @Override public void onSuccess(ApiResponse<OrderStatus> response) {
                Log.e("AA", "onSuccess: " + response.toString());
                // showStatus only appends buttons, so the old row is cleared first; without this
                // every resume would stack another copy of the buttons.
                bottomLayout.removeAllViews();
                int orderStatus = response.getT().getStatus();
                // The server's user type replaces the intent value, so showStatus and any later
                // openChat use the type from the latest check.
                orderType = response.getT().getUser_type();
                tipStatusTv.setVisibility(orderType == 1 ? View.VISIBLE : View.GONE);
                // Status 41 hides the status block and skips the message request, which leaves
                // bottomLayout empty.
                orderLayoutTv.setVisibility(orderStatus == 41 ? View.GONE : View.VISIBLE);
                if (orderStatus != 41) {
                    fetchStatusMessage(orderId, response.getT().getStatus());
                }
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * The status from the check is passed along unchanged, so showStatus switches on that value
     * rather than on anything in the message.
     */
    private void fetchStatusMessage(final int orderId, final int status) {
        ApiClient.getInstance().getOrderStatus(orderId, status).enqueue(new ApiCallback<ApiResponse<StatusMessage>>() {
            @Override public void onSuccess(ApiResponse<StatusMessage> response) {
                Log.e("AA", "onSuccess: " + response.toString());
                showStatus(status, response.getT());
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Starts from a dark default color and an empty status text; statuses with no case, and status
     * 1, keep those defaults and only get the order number set. The color and text are applied
     * once after the switch.
     */
    private void showStatus(int status, StatusMessage statusMessage) {
        int color = Color.parseColor("#3c3c3c");
        String orderStatusStr = "";
        String orderNumStr = statusMessage.getNumber();
        // Buttons are still added when adder_order_type is not 1, but the row holding them stays
        // hidden.
        bottomLayout.setVisibility(statusMessage.getAdder_order_type() == 1 ? View.VISIBLE : View.GONE);
        switch (status) {
            case 1:
                break;
            // For orderType 2 the first button opens the cancel screen for a result and the second
            // accepts through the server. For orderType 1 a single button cancels directly. Any
            // other type gets no buttons.
            case 2:// "等待接单"
                orderStatusStr = "等待接单";
                color = Color.parseColor("#ff405d");
                orderReasonTv.setText("");
                String time = statusMessage.getBegin_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getBegin_time(), "yyyy-MM-dd HH:mm");
                // The deadline is the begin time followed by a fixed suffix.
                orderReasonMsgTv.setText(time + " 前未接单将自动退款");
                // INVISIBLE rather than GONE keeps the line's space when there is no time to show.
                orderReasonMsgTv.setVisibility(
                    statusMessage.getBegin_time() == 0 ? View.INVISIBLE : View.VISIBLE);
                orderTimeTv.setText("已付款");
                if (orderType == 2) {

                    BtnBean b1 =
                        new BtnBean("取消接单", "#ffffff", R.drawable.cancle_sselector, true, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                Intent intent = new Intent(mContext, OrderCancleActivity.class);
                                intent.putExtra("orderId", orderId);
                                startActivityForResult(intent, requestCode);
                            }
                        });
                    BtnBean b2 =
                        new BtnBean("确认接单,通知对方", "#ffffff", R.drawable.order_btn_selector, true, new View.OnClickListener() {
                            @Override public void onClick(View v) {// 确认接单
                                acceptOrder(orderId);
                            }
                        });
                    addButtons(b1, b2);
                }
                if (orderType == 1) {

                    BtnBean b1 =
                        new BtnBean("取消订单", "#ffffff", R.drawable.cancle_sselector, true, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                cancelOrder(orderId);
                            }
                        });
                    addButtons(b1);
                    orderStatusStr = "等待接单";
                }
                break;
            // No buttons for this status; both branches set the same label.
            case 3:// "待服务";

                color = Color.parseColor("#ff405d");
                orderReasonTv.setText("");
                time = statusMessage.getBegin_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getBegin_time(), "yyyy-MM-dd HH:mm");
                orderReasonMsgTv.setText(time + "后开始服务");
                orderReasonMsgTv.setVisibility(
                    statusMessage.getBegin_time() == 0 ? View.INVISIBLE : View.VISIBLE);
                orderTimeTv.setText("已付款");
                if (orderType == 1) {
                    orderStatusStr = "待服务";
                } else {
                    orderStatusStr = "待服务";
                }
                break;
            // The message shows the end time instead of the begin time, and only orderType 1 gets
            // the problem-report and complete buttons.
            case 4:// "服务中";
                orderStatusStr = "服务中";
                color = Color.parseColor("#ff405d");
                orderReasonTv.setText("");
                time = statusMessage.getEnd_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getEnd_time(), "yyyy-MM-dd HH:mm");
                orderReasonMsgTv.setText(time + "前结束订单");
                orderReasonMsgTv.setVisibility(
                    statusMessage.getEnd_time() == 0 ? View.INVISIBLE : View.VISIBLE);
                orderTimeTv.setText("已付款");
                if (orderType == 1) {
                    orderStatusStr = "服务中";

                    BtnBean b1 =
                        new BtnBean("遇到问题", "#ffffff", R.drawable.cancle_sselector, true, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                Intent intent = new Intent(mContext, OrderFeedBackActivity.class);
                                intent.putExtra("orderId", orderId);
                                // The feedback screen shares requestCode, so its RESULT_OK is also
                                // forwarded to the caller.
                                startActivityForResult(intent, requestCode);
                            }
                        });
                    BtnBean b2 =
                        new BtnBean("完成订单", "#ffffff", R.drawable.order_btn_selector, true, new View.OnClickListener() {
                            @Override public void onClick(View v) {// 完成订单
                                completeOrder(orderId);
                            }
                        });
                    addButtons(b1, b2);
                }
                break;
            // Only orderType 1 gets a button here, and the status text stays empty with the
            // default color. The button passes orderDetail as an extra, which is null if the
            // detail request has not succeeded.
            case 5:
                if (orderType == 1) {
                    orderStatusStr= "";
                    BtnBean b1 =
                        new BtnBean("去评价", "#e8b53b", R.drawable.order_btn_empty_slt, true,
                            new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    Intent intent = new Intent(mContext, OrderDiscussActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("orderDetailData", orderDetail);
                                    startActivityForResult(intent, requestCode);
                                    // Called right after startActivityForResult so the evaluation
                                    // screen slides in from the bottom instead of using the
                                    // default transition.
                                    OrderDetialActivity.this.overridePendingTransition(
                                        R.anim.activity_bottom_in, R.anim.fake_anim);
                                }
                            });
                    addButtons(b1);
                }
                break;
            // The feedback id is stored as the tag of orderTimeTv so the cancel-appeal click can
            // read it back later and unbox it to an int.
            case 6:// "申诉中";

                orderStatusStr = "申诉中";
                color = Color.parseColor("#fe5858");
                orderReasonTv.setText("申诉原因:");
                orderReasonTv.setVisibility(View.GONE);
                orderReasonMsgTv.setText(statusMessage.getText());
                orderTimeTv.setText("已付款");
                orderTimeTv.setTag(statusMessage.getFeedback_id());
                if (orderType == 1) {

                    BtnBean b1 = new BtnBean("取消申诉", "#ffffff", R.drawable.order_btn_selector, true,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                cancelAppeal(orderId, (int) orderTimeTv.getTag());
                            }
                        });
                    addButtons(b1);
                }
                break;
            // No buttons; the time line shows when the appeal was handled, empty when that time is
            // 0.
            case 7:// "申诉成功";
                color = Color.parseColor("#fe5858");
                orderReasonTv.setText("");
                orderReasonMsgTv.setText("");
                time = statusMessage.getFeedback_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getFeedback_time(), "yyyy-MM-dd HH:mm");
                orderTimeTv.setText(time);
                orderStatusStr = "申诉成功";
                break;
            // Shows the rejection reason with the handling time; no buttons.
            case 8:// "申诉驳回";
                color = Color.parseColor("#3c3c3c");
                orderReasonTv.setText("驳回原因:");
                orderReasonMsgTv.setText(statusMessage.getReject_reason());
                time = statusMessage.getFeedback_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getFeedback_time(), "yyyy-MM-dd HH:mm");
                orderTimeTv.setText(time);
                orderStatusStr = "申诉驳回";
                break;
            // Shows the cancel reason and cancel time; both orderType branches set the same label.
            case 9:// "已取消";
                color = Color.parseColor("#3c3c3c");
                orderReasonTv.setText("取消原因:");
                orderReasonMsgTv.setText(statusMessage.getReason());
                time = statusMessage.getCancel_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getCancel_time(), "yyyy-MM-dd HH:mm");
                orderTimeTv.setText(time);
                if (orderType == 1) {
                    orderStatusStr = "已取消";
                } else {
                    orderStatusStr = "已取消";
                }
                break;
            // Swaps the order line for the rating block, so a star value of 4 shows as "4分" next
            // to the filled bar.
            case 99:// 订单结束
                color = Color.parseColor("#3c3c3c");
                ordLayout.setVisibility(View.GONE);
                dicussLayout.setVisibility(View.VISIBLE);
                scaleRatingBar.setRating(statusMessage.getStar());
                scoreTv.setText(statusMessage.getStar() + "分");
                time = statusMessage.getClose_time() == 0 ? ""
                    : DateFormatUtil.formatTime("" + statusMessage.getClose_time(), "yyyy-MM-dd HH:mm");
                orderTimeTv.setText(time);
                if (orderType == 1 && !isOffShelf) {
                }
                orderStatusStr = "订单已完成";
                break;
        }
        // Applied after the switch, so each case only has to choose a color and a label.
        orderStatusTv.setTextColor(color);
        orderStatusTv.setText(orderStatusStr);
        orderNumTv.setText("订单编号:" + orderNumStr);
    }

    /**
     * Each button gets its own padded wrapper. The wrapper is added with zero width and weight 1,
     * so in a horizontal row the wrappers take equal shares: two buttons get half the width each.
     */
    private void addButtons(BtnBean... btnBeans) {
        for (BtnBean btnBean : btnBeans) {
            // This local layout shadows the bound containerLayout field; only the new wrapper is
            // used inside the loop.
            LinearLayout containerLayout = new LinearLayout(mContext);
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            containerLayout.setPadding(15, 5, 15, 5);
            Button button = new Button(mContext);
            button.setText(btnBean.title);
            button.setTextColor(Color.parseColor(btnBean.textColor));
            button.setOnClickListener(btnBean.onClickListener);
            button.setTextSize(14);
            button.setEnabled(btnBean.enable);
            // A background resource of 0 means none was given and falls back to the default order
            // button selector.
            button.setBackgroundResource(btnBean.backgroundRes == 0 ? R.drawable.order_btn_selector
                : btnBean.backgroundRes);
            containerLayout.addView(button, params);
            LinearLayout.LayoutParams params1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.weight = 1;
            params1.width = 0;
            params1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            params1.topMargin = 10;
            params1.bottomMargin = 10;
            bottomLayout.addView(containerLayout, params1);
        }
    }

    /**
     * Only RESULT_OK from a screen opened with this screen's request code is forwarded to the
     * caller. The status itself is refreshed by onResume, not here.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            setResult(RESULT_OK, orderIntent);
        }
    }

    /**
     * The parameter and the field hold the same id. On success the status is reloaded, which
     * rebuilds the buttons, and the caller is told the order changed.
     */
    private void cancelOrder(int orderId) {
        ApiClient.getInstance().cancelOrder(orderId).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse response) {
                ToastUtil.success(mContext, response.getInfo()).show();
                loadOrderStatus(OrderDetialActivity.this.orderId);
                setResult(RESULT_OK, orderIntent);
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * On success the user is taken to the chat, event 399 is posted and the screen closes. If the
     * detail never loaded, the screen stays open with its old buttons until the next resume.
     */
    private void acceptOrder(int orderId) {
        ApiClient.getInstance().receiveOrderForm(orderId, 0).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse response) {
                Log.e("AA", "onSuccess: " + response.toString());
                ToastUtil.success(mContext, response.getInfo()).show();
                if (orderDetail != null) {//聊天界面
                    openChat();
                    EventBus.getDefault().post(new NewMessageEvent(399));
                    finish();
                }
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * orderType 1 chats with to_uid and every other type with uid; the caller must make sure
     * orderDetail is non-null.
     */
    private void openChat() {
        NimChatOrderActivity.launch(mContext,
            orderType == 1 ? orderDetail.getTo_uid() : orderDetail.getUid());
    }

    /**
     * setResult comes before finish, so the caller still receives RESULT_OK. The AppealEvent is
     * posted after the screen is closed.
     */
    private void cancelAppeal(int orderId, int feedback_id) {
        ApiClient.getInstance().cancelFeedback(orderId, feedback_id, 0).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse response) {
                Log.e("AA", "onSuccess: " + response.toString());
                ToastUtil.success(mContext, response.getInfo()).show();

                setResult(RESULT_OK, orderIntent);
                finish();
                EventBus.getDefault().post(new AppealEvent(true));
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Unlike accept, this stays on the screen: it posts event 313, marks the result and reloads
     * the status so the view moves to the next state.
     */
    private void completeOrder(int orderId) {
        ApiClient.getInstance().completeOrderForm(orderId, 0).enqueue(new ApiCallback<ApiResponse>() {
            @Override public void onSuccess(ApiResponse response) {
                Log.e("AA", "onSuccess: " + response.toString());
                ToastUtil.success(mContext, response.getInfo()).show();
                NewMessageEvent newMessageEvent = new NewMessageEvent(313);
                EventBus.getDefault().post(newMessageEvent);
                setResult(RESULT_OK, orderIntent);
                loadOrderStatus(OrderDetialActivity.this.orderId);
            }

            @Override public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }
}
