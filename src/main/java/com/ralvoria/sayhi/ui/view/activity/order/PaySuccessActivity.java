/*
 * Shows a paid order. onCreate takes orderId from the Intent, loadOrderDetail fetches the order
 * with getOrderDetail, and the response fills the views. The response object is stored as
 * notifyBtn's tag so that a later click can open a chat with the order's counterpart. Both back
 * paths start MainActivity. The remaining buttons either start MainActivity with the ShowPlay
 * extra or open MyOrderActivity with MainActivity beneath it.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderDetailData;
import com.ralvoria.socigalgame.joying.basic.util.DateFormatUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 支付成功
 */
public class PaySuccessActivity extends BaseActivity {
    Intent intent;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.order_avtor)
    CircleImageView order_avtor;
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
    EditText complain_suggestion;
    @BindView(R.id.payTimeTv)
    TextView payTimeTv;
    @BindView(R.id.notifyBtn)
    Button notifyBtn;
    @BindView(R.id.matchType2)
    TextView matchType2;
    /**
     * This is 0 when the extra is missing, and 0 is still sent to getOrderDetail.
     */
    private int orderId;

    /**
     * super is not called, so back does not finish this activity; it starts MainActivity instead.
     */
    @Override
    public void onBackPressed() {
        MainActivity.start(mContext);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paysuccess);
        ButterKnife.bind(this);
        navigationTitle.setText("付款成功");
        intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        loadOrderDetail();
    }


    /**
     * The "orderId" key must match the one onCreate reads. OrderPayActivity's Handler builds its
     * Intent with the same key directly.
     */
    public static void start(Context context, int orderId) {
        final Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * A null body leaves the views at their layout defaults. Errors only show a toast.
     */
    private void loadOrderDetail() {
        ApiClient.getInstance().getOrderDetail(orderId).enqueue(new ApiCallback<ApiResponse<OrderDetailData>>() {
            @Override
            public void onSuccess(ApiResponse<OrderDetailData> response) {
                Log.e("AA", "onSuccess: " + response.toString());
                OrderDetailData orderDetailData = response.getT();
                // Every view is filled only when the body is non-null, so notifyBtn's tag stays
                // null otherwise.
                if (orderDetailData != null) {
                    if (!PaySuccessActivity.this.isFinishing())
                        Glide.with(PaySuccessActivity.this).load(orderDetailData.getHead()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(order_avtor);
                    userName.setText(orderDetailData.getNickname());
                    matchType.setText(orderDetailData.getService_title());
                    matchType2.setText(orderDetailData.getService_title());
                    ageTv.setText(orderDetailData.getAga() + "");
                    // Sex 1 selects the male icon and any other value the female icon. Bounds are
                    // set because setCompoundDrawables draws with the drawable's own bounds.
                    Drawable drawable = getResources().getDrawable(orderDetailData.getSex() == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ageTv.setCompoundDrawables(drawable, null, null, null);

                    // begin_time is turned into a string and formatted with the pattern. The
                    // result is reused in payTimeTv.
                    String beijingTime = DateFormatUtil.formatTimestamp(orderDetailData.getBegin_time() + "", "yyyy-MM-dd HH:mm");
                    Log.e("时间", beijingTime);
                    beginTmeTv.setText(beijingTime);
                    // The count text concatenates with no separator; nums 2 with units "h" shows
                    // "共 2h".
                    countNumberTv.setText("共 " + orderDetailData.getNums() + orderDetailData.getUnits());
                    totalNumTv.setText("￥" + orderDetailData.getOrder_total_price());
                    complain_suggestion.setText(orderDetailData.getRemark());
                    payTimeTv.setText(beijingTime + " 共:" + orderDetailData.getNums() + orderDetailData.getUnits());
                    // The tag hands the loaded detail to the notifyBtn click. Until the load
                    // succeeds the tag is null and the click does nothing.
                    notifyBtn.setTag(orderDetailData);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.error(mContext, errorMsg).show();
            }
        });
    }

    @OnClick({R.id.compliteBtn, R.id.gotoOrderBtn, R.id.navigation_back, R.id.notifyBtn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.compliteBtn:
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("ShowPlay", true);
                startActivity(intent);
                break;
            case R.id.gotoOrderBtn:
                // startActivities launches both as one stack, with MyOrderActivity on top and
                // MainActivity beneath it for back navigation.
                startActivities(new Intent[]{new Intent(mContext, MainActivity.class),
                        new Intent(mContext, MyOrderActivity.class)});
                break;
            case R.id.navigation_back:
                MainActivity.start(mContext);
                break;
            case R.id.notifyBtn:
                OrderDetailData orderDetailData = (OrderDetailData) notifyBtn.getTag();
                if (orderDetailData != null) {
                    NimChatOrderActivity.launch(mContext, orderDetailData.getTo_uid());
                }
                break;
        }
    }

}
