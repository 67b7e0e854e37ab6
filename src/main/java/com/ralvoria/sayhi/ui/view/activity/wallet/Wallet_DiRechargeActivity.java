/*
 * Buys in-app currency. The screen loads the user's wallet and the list of recharge amounts, then
 * lets the user pick an amount in a grid and a payment method in a list. The balance option
 * exchanges wallet money through exchangeMoneyForDiamonds, while the other two methods create an
 * order in payRecharge and pass it to PayManager. A successful exchange, a PaySuccessEvent or a
 * new intent each rerun loadWalletUser and loadRechargeData, which refresh walletUser, diBean and
 * the lists shown by the two adapters.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.lhalcyon.adapter.helper.OnItemClickListener;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PayChoiceAdapter2;
import com.ralvoria.sayhi.adapter.DiRechargeAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.DiBean;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.util.PayManager;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PayTypeData;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 充值
 */

public class Wallet_DiRechargeActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.recyvlerview)
    RecyclerView recyvlerview;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.countTv)
    TextView countTv;
    /**
     * Latest recharge data from the server. It is null until loadRechargeData succeeds, and the
     * recharge button refuses to proceed while it is null.
     */
    private DiBean diBean;
    @BindView(R.id.gridview)
    GridView gridview;
    private DiRechargeAdapter rechargeAdapter;
    /**
     * Null until loadWalletUser succeeds. While it is null, the grid click skips the balance check
     * and the recharge button refuses to proceed.
     */
    private WalletUserBean walletUser;
    /**
     * Backs the grid adapter. loadRechargeData clears and refills this same list, so the adapter
     * keeps reading current data.
     */
    private List<DiBean.RecharData> rechargeData = new ArrayList<>();

    /**
     * Sets the static WXPayEntryActivity.payType before launching. The context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public static void startForResult(Context context, int requestCode, int payType) {
        WXPayEntryActivity.payType = payType;
        Intent intent = new Intent(context, Wallet_DiRechargeActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Leaves WXPayEntryActivity.payType at whatever value was last set.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, Wallet_DiRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance receives a new intent, it reloads both the balance and the
        // recharge data.
        super.onNewIntent(intent);
        // 更新余额
        loadWalletUser();
        loadRechargeData();
    }

    /**
     * EventBus delivers payment success here, and it triggers the same two reloads as onNewIntent.
     */
    @Subscribe
    public void recivedRechargeMsg(PaySuccessEvent paySuccessEvent) {
        // 更新余额
        loadWalletUser();
        loadRechargeData();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge_di);
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        navigation_title.setText("音符充值");
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relabels the button with the chosen amount and re-evaluates whether the wallet
                // balance covers it.
                DiBean.RecharData item = rechargeData.get(position);
                rechargeBtn.setText("支付" + item.getMoney() + "元");
                if (walletUser != null) {
                    // For example, an amount of 100 needs 100 × 0.1 = 10 of wallet money. With a
                    // balance of 12 the balance row is marked enough; with 8 it is not.
                    double exchangRate = 0.1;
                    double haveMoney = Double.parseDouble(walletUser.getMoney() + "");
                    double needMoney = item.getMoney() * exchangRate;
                    payTypeAdapter.setBalanceEnough(haveMoney >= needMoney);
                    payTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        rechargeAdapter = new DiRechargeAdapter(mContext, R.layout.item_di_recharge, rechargeData);
        gridview.setAdapter(rechargeAdapter);
        recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));

        // Row order sets the mapping used by the recharge button: row 0 is the balance, row 1
        // WeChat Pay and row 2 Alipay. Row 0 shows a loading label until loadWalletUser replaces
        // it.
        payTypes.add(new PayTypeData(R.drawable.icon_dialog_pay_launcher, "余额加载中", false));
        payTypes.add(new PayTypeData(R.drawable.wechat_pay, "微信支付", false));
        payTypes.add(new PayTypeData(R.drawable.alipay_pay, "支付宝", false));

        LayoutHelper.Config config = new LayoutHelper.Builder()
                .checkableViewId(R.id.checkbox)
                .choiceMode(1)
                .layoutId(R.layout.item_order_pay_single2)
                .build();
        payTypeAdapter = new PayChoiceAdapter2(config, payTypes);
        payTypeAdapter.setOnItemClickListener(recyvlerview, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position) {
                Log.e("aaaaa", "setOnItemClickListener: " + selectedPayType);
                SparseBooleanArray sparseBooleanArray = payTypeAdapter.getCheckedItems();
                // Takes the first key whose value is true. If no row is checked, selectedPayType
                // keeps its previous value.
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    int key = sparseBooleanArray.keyAt(i);
                    if (sparseBooleanArray.get(key)) {
                        Log.e("aaaaa", "key: " + key);
                        selectedPayType = key;
                        break;
                    }

                }

            }
        });
        recyvlerview.setAdapter(payTypeAdapter);
        loadWalletUser();
        loadRechargeData();
    }


    @OnClick({R.id.navigation_back, R.id.rechargeBtn, R.id.rechargeProtocleTv})
    void back(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            // Checks run in order: both server loads, then a chosen amount, then a chosen payment
            // row. Each failure shows a toast and stops.
            case R.id.rechargeBtn:
                if (diBean == null || walletUser == null) {
                    ToastUtil.error(mContext, "数据获取失败,请重新进入").show();
                    return;
                }
                if (gridview.getCheckedItemPosition() == -1) {
                    ToastUtil.error(mContext, "请选择充值金额").show();
                    return;
                }
                if (selectedPayType == -1) {
                    ToastUtil.error(mContext, "请选择支付方式").show();
                    return;
                }
                int position = gridview.getCheckedItemPosition();
                DiBean.RecharData item = rechargeData.get(position);
                // The row index plus one: row 0 gives 1 and exchanges balance, while row 1 gives 2
                // and row 2 gives 3, both paid through payRecharge.
                int payType = selectedPayType + 1;
                if (payType == 1) {
                    exchangeMoneyForDiamonds(item.getMoney() + "");
                } else {
                    payRecharge(item.getMoney() + "", payType);
                }
                break;
        }
    }

    //余额兑换音符
    private void exchangeMoneyForDiamonds(String amount) {
        // Converts the given amount from money to diamonds on the server. On success both loads
        // rerun, so the balance and the currency count update.
        ApiClient.getInstance().duiHuanCurrency("money", "diamonds", amount, "money_to_diamonds")
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        loadWalletUser();
                        loadRechargeData();
                        ToastUtil.success(mContext, response.getInfo()).show();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.error(mContext, error).show();
                    }
                });
    }


    /**
     * On success, row 0 of payTypes is replaced with a label showing the balance. On failure it
     * shows a failure label, and walletUser keeps its previous value.
     */
    private void loadWalletUser() {
        ApiClient.getInstance().getCurrentUser()
                .subscribe(new ApiCallback<ApiResponse<WalletUserBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<WalletUserBean> response) {
                        walletUser = response.getT();
                        if (walletUser != null) {
                            payTypes.set(0, new PayTypeData(R.drawable.icon_dialog_pay_launcher, "账户余额(余额:" + walletUser.getMoney() + ")", false));
                            payTypeAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.error(mContext, error).show();
                        payTypes.set(0, new PayTypeData(R.drawable.icon_dialog_pay_launcher, "余额加载失败", false));
                        payTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces rechargeData and the count text only when the response carries a body. The grid
     * adapter is notified only when the new list is non-empty.
     */
    private void loadRechargeData() {
        ApiClient.getInstance().getDiData()
                .enqueue(new ApiCallback<ApiResponse<DiBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<DiBean> response) {
                        diBean = response.getT();
                        if (diBean != null) {
                            rechargeData.clear();
                            countTv.setText(diBean.getDiamonds() + "");
                            List<DiBean.RecharData> diBeanRecharge_data = diBean.getRecharge_data();
                            if (diBeanRecharge_data != null && !diBeanRecharge_data.isEmpty()) {
                                rechargeData.addAll(diBeanRecharge_data);
                                rechargeAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.error(mContext, error).show();
                    }
                });
    }


    /**
     * Created in onCreate after payTypes is filled, and used by the grid click and both load
     * callbacks.
     */
    PayChoiceAdapter2 payTypeAdapter;
    /**
     * Index of the checked payment row, or -1 before any row has been checked.
     */
    int selectedPayType = -1;
    /**
     * Holds three payment rows; loadWalletUser replaces row 0 in place.
     */
    List<PayTypeData> payTypes = new ArrayList<>();

    private void payRecharge(String money, int anInt) {
        // An anInt of 2 selects the WeChat channel and any other value the Alipay one, so 3 maps
        // to alipay_app.
        String channelName = anInt == 2 ? "weixin_app" : "alipay_app";
        ApiClient.getInstance().rechargJinbi(money, channelName)
                .enqueue(new ApiCallback<ApiResponse<OrderPayData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OrderPayData> response) {
                        OrderPayData orderPayData = response.getT();
                        String pay_type = orderPayData.getPay_type();
                        // The response's pay_type string is rewritten to "1" for weixin_app and to
                        // "2" otherwise before PayManager receives the order.
                        pay_type = "weixin_app".equals(pay_type) ? "1" : "2";
                        orderPayData.setPay_type(pay_type);
                        new PayManager().pay(Wallet_DiRechargeActivity.this, orderPayData);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.error(mContext, error).show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
