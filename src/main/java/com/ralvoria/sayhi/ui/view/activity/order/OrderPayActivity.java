/*
 * Shows the payment screen for a booked service. onCreate reads the order from the launching
 * Intent, renders the provider's profile, and computes totalMoney as quantity times unit price
 * minus the discount amount. It then fills a three-row payment list whose third row loadWalletUser
 * completes asynchronously. The pay button runs submitOrder, which creates the order on the server
 * and either opens PaySuccessActivity or hands the returned data to PayManager. The back button
 * asks for confirmation first, and the Handler turns result statuses sent as message 1 into
 * toasts.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.lhalcyon.adapter.base.BaseViewHolder;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PayResult;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.util.NumberUtils;
import com.ralvoria.sayhi.util.PayManager;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PayChoiceAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DataUtils;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PayTypeData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PeiLianBean;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderPayActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.order_avtor)
    CircleImageView orderAvtor;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.matchType)
    TextView matchType;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.beginTmeTv)
    TextView beginTmeTv;
    @BindView(R.id.countNumberTv)
    TextView countNumberTv;
    @BindView(R.id.totalNumTv)
    TextView totalNumTv;
    @BindView(R.id.complain_suggestion)
    TextView complain_suggestion;
    @BindView(R.id.recyvlerview)
    RecyclerView recyvlerview;
    @BindView(R.id.payBtn)
    Button payBtn;
    @BindView(R.id.bottom_MoneyTv)
    TextView bottom_MoneyTv;

    /**
     * These values are copied from the launching Intent in onCreate; each is 0 or null when its
     * extra is absent.
     */
    int playId;
    long startTime;
    int num;
    int hbId;
    String hbMoney;
    /**
     * The user's remark is shown in complain_suggestion and sent unchanged as the last createOrder
     * argument.
     */
    String message;
    PeiLianBean bean;
    @BindView(R.id.bottom_cutMoneyTv)
    TextView bottom_cutMoneyTv;

    /**
     * Packs the order under the same keys onCreate reads back. paytype does not travel in the
     * Intent: it goes into the static WXPayEntryActivity.payType, so it is shared by the whole
     * process. startTime is in milliseconds, and bean must be non-null because onCreate
     * dereferences it without a check.
     */
    public static void start(Context context, int paytype, int id, long startTime, int num, int hbId, String hbMoney, String message, PeiLianBean bean) {
        WXPayEntryActivity.payType = paytype;
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("play_id", id);
        intent.putExtra("startTime", startTime);
        intent.putExtra("num", num);
        intent.putExtra("hb_id", hbId);
        intent.putExtra("hb_money", hbMoney);
        intent.putExtra("message", message);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        navigationTitle.setText("支付订单");
        intent = getIntent();
        playId = intent.getIntExtra("play_id", 0);
        startTime = intent.getLongExtra("startTime", 0);
        num = intent.getIntExtra("num", 0);
        hbId = intent.getIntExtra("hb_id", 0);
        hbMoney = intent.getStringExtra("hb_money");
        message = intent.getStringExtra("message");
        bean = (PeiLianBean) intent.getSerializableExtra("bean");
        // Glide is only asked to load the avatar while the activity is not finishing.
        if (!isFinishing())
            Glide.with(this).load(bean.getHead()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(orderAvtor);
        userName.setText(bean.getNickname());
        matchType.setText(bean.getService_titile());
        // startTime is in milliseconds, so dividing by 1000 gives seconds as a string for
        // stampToDate; for example, 90000 becomes "90".
        beginTmeTv.setText(DataUtils.stampToDate("" + startTime / 1000));
        countNumberTv.setText(num + bean.getUnits());
        // getPrice must return a parseable number. With num 2, price "30.5" and hbMoney "5", the
        // total is 61 − 5 = 56.0, and an empty hbMoney counts as zero.
        double servicePrice = Double.parseDouble(bean.getPrice());
        double cutMoney = Double.parseDouble("".equals(hbMoney) ? "0" : hbMoney);
        totalMoney = NumberUtils.subtract(num * servicePrice, cutMoney);
        totalNumTv.setText("￥" + totalMoney);
        complain_suggestion.setText(message);
        bottom_MoneyTv.setText("" + totalMoney);
        // For display, both empty and null hbMoney show as "0".
        String cutMoney1 = "".equals(hbMoney) || hbMoney == null ? "0" : hbMoney;
        bottom_cutMoneyTv.setText("￥" + cutMoney1 + ")");


        ageTv.setText(bean.getAge() + "");
        // Sex 1 selects the boy drawable and any other value selects the girl drawable.
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
        // size first; without this the icon would not appear.
        Drawable drawable = getResources().getDrawable(bean.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ageTv.setCompoundDrawables(drawable, null, null, null);

        recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The row order is part of the protocol. submitOrder sends position + 1, so these rows
        // become pay types 1, 2 and 3, and loadWalletUser replaces row 2 by index.
        payTypeList.add(new PayTypeData(R.drawable.wechat_pay, "微信支付", false));
        payTypeList.add(new PayTypeData(R.drawable.alipay_pay, "支付宝", false));
        payTypeList.add(new PayTypeData(R.drawable.icon_dialog_pay_launcher, "余额加载中", false));
        com.lhalcyon.adapter.helper.LayoutHelper.Config build = new com.lhalcyon.adapter.helper.LayoutHelper.Builder()
                .checkableViewId(R.id.checkbox)
                .choiceMode(1)
                .layoutId(R.layout.item_order_pay_single)
                .build();
        payChoiceAdapter = new PayChoiceAdapter(build, payTypeList);
        payChoiceAdapter.setOnItemClickListener(recyvlerview, new com.lhalcyon.adapter.helper.OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder vh, int position) {
                // Takes the first checked position as the selection. If no entry is true,
                // selectedPayType keeps its earlier value (initially -1), so the button is
                // disabled only until the first pick.
                SparseBooleanArray selectedList = payChoiceAdapter.getCheckedItems();
                for (int i = 0; i < selectedList.size(); i++) {
                    int key = selectedList.keyAt(i);
                    boolean value = selectedList.get(key);
                    if (value) {
                        selectedPayType = key;
                        break;
                    }
                }
                payBtn.setEnabled(selectedPayType != -1);
            }
        });
        recyvlerview.setAdapter(payChoiceAdapter);
        // This runs last so that totalMoney and payChoiceAdapter exist by the time the balance
        // callback uses them.
        loadWalletUser();
    }


    /**
     * 选中支付类型
     */
    int selectedPayType = -1;
    /**
     * These rows back payChoiceAdapter; loadWalletUser replaces entry 2 in place and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<PayTypeData> payTypeList = new ArrayList<>();
    /**
     * This stays null until the balance request succeeds with a non-null body.
     */
    WalletUserBean walletUser = null;

    /**
     * 余额
     */
    private void loadWalletUser() {
        // On success with a user, row 2 is relabelled with the balance and the comparison of the
        // balance against totalMoney goes to setUnmatchVisible; for example, balance "50" against
        // a total of 56.0 passes false. On error, row 2 shows a failure label instead.
        ApiClient.getInstance().getCurrentUser().subscribe(new ApiCallback<ApiResponse<WalletUserBean>>() {
            @Override
            public void onSuccess(ApiResponse<WalletUserBean> response) {
                walletUser = response.getT();
                if (walletUser != null) {
                    payTypeList.set(2, new PayTypeData(R.drawable.icon_dialog_pay_launcher, "账户余额(余额:" + walletUser.getMoney() + ")", false));
                    Double money = Double.parseDouble(walletUser.getMoney());
                    payChoiceAdapter.setUnmatchVisible(money >= totalMoney);
                    payChoiceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.error(mContext, errorMsg).show();
                payTypeList.set(2, new PayTypeData(R.drawable.icon_dialog_pay_launcher, "余额加载失败", false));
                payChoiceAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.navigation_back, R.id.payBtn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.payBtn:
                // Only position 0 requires the WeChat client to be installed; every other choice
                // goes straight to submitOrder.
                if (selectedPayType == 0) {
                    //微信
                    if (!ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                        ToastUtil.warning(getApplicationContext(), "请先安装微信客户端...").show();
                        return;
                    }
                }
                submitOrder();
                break;
            case R.id.navigation_back:
                showLeaveDialog();
                break;
        }
    }

    private PayChoiceAdapter payChoiceAdapter;
    private double totalMoney;
    /**
     * The leave dialog is built lazily on first use and reused afterwards.
     */
    private DialogHelper dialog;
    private int orderId = 0;

    /**
     * The loading dialog opens first, and both callbacks dismiss it. The start time is formatted
     * with the device's default time zone, so "yyyy-MM-dd HH:mm" is local wall-clock time. The pay
     * type is the list position plus one, so the balance row sends 3.
     */
    private void submitOrder() {
        showloadingDialog();
        int payType = selectedPayType + 1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        date.setTime(startTime);
        String format = simpleDateFormat.format(date);
        ApiClient.getInstance().createOrder(playId, format, num, hbId, payType, message).enqueue(new ApiCallback<ApiResponse<OrderPayData>>() {
            @Override
            public void onSuccess(ApiResponse<OrderPayData> response) {
                dismissLoading();
                Log.e("AA", "onSuccess: " + response.toString());
                // getT must be non-null here. When the order's pay type is "3", the server's info
                // text is shown and PaySuccessActivity opens with the returned id; any other type
                // is passed to PayManager.
                if ("3".equals(response.getT().getPay_type())) {
                    ToastUtil.success(mContext, response.getInfo()).show();
                    PaySuccessActivity.start(mContext, response.getT().getId());
                } else {
                    new PayManager().pay(OrderPayActivity.this, response.getT());
                }
            }

            @Override
            public void onError(String s) {
                dismissLoading();
                ToastUtil.error(mContext, s).show();
            }
        });
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * handleMessage runs there. Only what 1 is handled, and its obj must be a Map<String, String>
     * because the cast is unchecked.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult reads the status and result text from the map; the status string
                    // alone chooses the toast below, and anything unlisted falls to the failure
                    // toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.success(mContext, "支付成功").show();
                        Intent intent = new Intent(mContext, PaySuccessActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtil.info(mContext, "支付结果确认中").show();

                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.info(mContext, "用户中途取消").show();
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        ToastUtil.info(mContext, "网络连接出错").show();
                    } else {
                        ToastUtil.error(mContext, "支付失败").show();
                    }
                    break;
            }
        }
    };


    Intent intent;

    /**
     * The dialog is built once, but its title, hidden message and listeners are reapplied on every
     * show. Confirming dismisses the dialog before finish; cancel only dismisses it.
     */
    private void showLeaveDialog() {
        if (dialog == null) {
            dialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.tixian_dialog)
                    .build();
        }
        View contentView = dialog.getContentView();
        TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        TextView msgTv = (TextView) contentView.findViewById(R.id.msgTv);
        titleTv.setText("你还没有支付,确定离开吗?");
        msgTv.setVisibility(View.GONE);

        Button cancleBtn = (Button) contentView.findViewById(R.id.cancleBtn);
        Button rightBtn = (Button) contentView.findViewById(R.id.rightBtn);
        rightBtn.setText("确定");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
