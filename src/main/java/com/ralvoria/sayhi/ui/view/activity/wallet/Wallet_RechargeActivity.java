/*
 * Shows the user's balance and starts a recharge through one of two payment types. onCreate
 * registers with EventBus, builds a single-choice list of Alipay and WeChat, and loads the
 * balance. The balance reloads on a new intent and on each PaySuccessEvent. The recharge button
 * checks that the amount is an integer and that a payment type is chosen; createOrder then
 * requests an order and hands it to PayManager. onDestroy unregisters from EventBus.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.lhalcyon.adapter.helper.OnItemClickListener;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PayChoiceAdapter2;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.RechargeMine;
import com.ralvoria.sayhi.util.PayManager;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PayTypeData;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Wallet_RechargeActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigation_title;

    @BindView(R.id.yuwTv)
    TextView yuwTv;

    @BindView(R.id.recyvlerview)
    RecyclerView recyvlerview;

    @BindView(R.id.moneyTv)
    EditText moneyTv;

    /**
     * Stays -1 until a row is checked, then holds the checked position: 0 for Alipay and 1 for
     * WeChat. The recharge click passes it to createOrder plus one.
     */
    int payTypeIndex = -1;

    PayChoiceAdapter2 adapter;
    List<PayTypeData> payTypes = new ArrayList<>();
    /**
     * Latest balance response, which also supplies the protocol URL. The protocol click does
     * nothing until it is loaded.
     */
    private RechargeMine rechargeMine;

    /**
     * Stores payType in a static field of WXPayEntryActivity before launching. The context must be
     * an Activity, or the cast throws ClassCastException.
     */
    public static void startForResult(Context context,int requestCode,int payType){
        WXPayEntryActivity.payType = payType;
        Intent intent= new Intent(context, Wallet_RechargeActivity.class);
        ((Activity)context).startActivityForResult(intent,requestCode);

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Wallet_RechargeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);

        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        navigation_title.setText("余额充值");

        recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        payTypes.add(new PayTypeData(R.drawable.alipay_pay, "支付宝", false));
        payTypes.add(new PayTypeData(R.drawable.wechat_pay, "微信支付", false));
        LayoutHelper.Config itemDecoration = new LayoutHelper.Builder().checkableViewId(R.id.checkbox)
                .choiceMode(1).layoutId(R.layout.item_order_pay_single2).build();
        adapter = new PayChoiceAdapter2(itemDecoration, payTypes);
        adapter.setOnItemClickListener(recyvlerview, new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseViewHolder holder, int position) {
                        Log.e("aaaaa", "setOnItemClickListener: "+payTypeIndex );
                        // 取第一个选中项的位置作为支付方式
                        SparseBooleanArray sparseBooleanArray = adapter.getCheckedItems();
                        // Takes the first checked entry in key order. SparseBooleanArray keys are
                        // sorted ascending, so this is the lowest checked position. If nothing is
                        // checked, payTypeIndex keeps its previous value.
                        for (int i = 0; i < sparseBooleanArray.size(); i++) {
                            int key = sparseBooleanArray.keyAt(i);
                            if (sparseBooleanArray.get(key)) {
                                Log.e("aaaaa", "key: " + key);
                                payTypeIndex = key;
                                break;
                            }
                        }
                    }
                });
        recyvlerview.setAdapter(adapter);


        loadBalance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadBalance();
    }

    @Subscribe
    public void recivedRechargeMsg(PaySuccessEvent event) {
        loadBalance();
    }

    @OnClick({R.id.rechargeBtn,R.id.rechargeProtocleTv, R.id.navigation_back})
    void back(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;

            case R.id.rechargeBtn:
                // An amount of "50" with WeChat selected (index 1) calls createOrder("50", 2).
                // Input such as "12.5" or a value beyond int range fails parsing and shows the
                // same toast as empty input.
                String lastDiamond = moneyTv.getText().toString();
                if ("".equals(lastDiamond)) {
                    ToastUtil.error(mContext,"请输入充值金额").show();
                } else if (payTypeIndex==-1){
                    ToastUtil.error(mContext,"请选择支付方式").show();
                }else {
                    int diamond;
                    try {
                        diamond = Integer.parseInt(lastDiamond);
                    } catch (NumberFormatException e) {
                        ToastUtil.error(mContext,"请输入充值金额").show();
                        break;
                    }
                    // Converting back through the int normalises the text, so "007" is sent as
                    // "7".
                    createOrder(""+diamond,payTypeIndex+1);
                }

                break;

            case R.id.rechargeProtocleTv:
                if (rechargeMine!=null){
                    Intent intent=new Intent(mContext,Wallet_RechargeH5Activity.class);
                    intent.putExtra("url",rechargeMine.getUrl());
                    startActivity(intent);
                }
                break;
        }
    }

    private void loadBalance() {
        ApiClient.getInstance().getRechargeMine().enqueue(new ApiCallback<ApiResponse<RechargeMine>>() {
            @Override
            public void onSuccess(ApiResponse<RechargeMine> response) {
                rechargeMine = response.getT();
                // "余额  " is four characters long, so the spans from index 4 cover only the amount.
                // For money 20, the text is "余额  20" and characters 4 to 6 are enlarged 1.5 times
                // and coloured.
                if (rechargeMine != null) {
                    String info = "余额  " + rechargeMine.getMoney();
                    Spannable spannableString = new SpannableString(info);
                    spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff045d")), 4, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    yuwTv.setText(spannableString);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext,error).show();
            }
        });
    }


    /**
     * 创建订单
     *
     * @param payType type=1 alipay  2微信
     */
    private void createOrder(String money,int payType) {
        // Payment type 1 maps to alipay_app, and any other value maps to weixin_app.
        String payChannel = payType==1 ? "alipay_app" : "weixin_app";
        ApiClient.getInstance().rechargeMoneyToUser(money,payChannel).enqueue(new ApiCallback<ApiResponse<OrderPayData>>() {
            @Override
            public void onSuccess(ApiResponse<OrderPayData> response) {
                OrderPayData orderPayData = response.getT();
                // Before handing the order to PayManager, pay_type is changed from the channel
                // string to "1" for weixin_app and "2" for anything else.
                orderPayData.setPay_type("weixin_app".equals(orderPayData.getPay_type()) ? "1" : "2");
                new PayManager().pay(Wallet_RechargeActivity.this, orderPayData);
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext,error).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
