/*
 * Builds a play order: it loads the play's details for play_id, lets the user pick a start time, a
 * count and a coupon, shows the running total and hands everything to OrderPayActivity. onClick
 * routes the buttons; setNum and onActivityResult change the count and the coupon, and both end in
 * showTotal, which reads bean, num and hbMoney. submit needs the loaded details and a picked time
 * before it starts the payment screen and closes this one.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.HbActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DataUtils;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PeiLianBean;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.Calendar;

/**
 * 下单：the "play_id" play's service and price (GET adder/{id}/order/info), a start time, a count,
 * an optional coupon (HbActivity) and a message, handed on to OrderPayActivity.
 */
public class XiaDanActivity extends BaseActivity implements View.OnClickListener {

    /** WXPayEntryActivity routes a play order's payment result by this type to PaySuccessActivity. */
    private static final int PAY_TYPE_PLAY_ORDER = 7;
    /**
     * Request code for HbActivity, matched in onActivityResult.
     */
    private static final int REQUEST_HB = 1;

    /**
     * 0 when the extra is missing; it is still sent to the server and to HbActivity.
     */
    private int playId;
    /**
     * Null until loadPlay succeeds; total, the coupon button and submit all check it.
     */
    private PeiLianBean bean;
    /** Epoch milliseconds; 0 until a time is picked. */
    private long startTime;
    /**
     * Never below 1, because the minus button stops at 1.
     */
    private int num = 1;
    /**
     * 0 means no coupon; reset together with hbMoney whenever the count changes.
     */
    private int hbId;
    /**
     * Coupon amount as text; the empty string means none and counts as 0 in showTotal.
     */
    private String hbMoney = "";

    private ImageView headView;
    private TextView nameView;
    private TextView serviceView;
    private TextView priceView;
    private TextView timeView;
    private TextView numView;
    private TextView hbView;
    private TextView totalView;
    private EditText messageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_dan);
        setNaviTitle("下单");
        playId = getIntent().getIntExtra("play_id", 0);

        headView = (ImageView) findViewById(R.id.xiadan_head);
        nameView = (TextView) findViewById(R.id.xiadan_name);
        serviceView = (TextView) findViewById(R.id.xiadan_service);
        priceView = (TextView) findViewById(R.id.xiadan_price);
        timeView = (TextView) findViewById(R.id.xiadan_time);
        numView = (TextView) findViewById(R.id.xiadan_num);
        hbView = (TextView) findViewById(R.id.xiadan_hb);
        totalView = (TextView) findViewById(R.id.xiadan_total);
        messageView = (EditText) findViewById(R.id.xiadan_message);
        timeView.setOnClickListener(this);
        hbView.setOnClickListener(this);
        findViewById(R.id.xiadan_minus).setOnClickListener(this);
        findViewById(R.id.xiadan_plus).setOnClickListener(this);
        findViewById(R.id.xiadan_submit).setOnClickListener(this);

        loadPlay();
    }

    private void loadPlay() {
        ApiClient.getInstance().getPeilianOrderInfo(playId)
                .enqueue(new ApiCallback<ApiResponse<PeiLianBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<PeiLianBean> response) {
                        // Stored even when null, so a missing payload keeps the coupon button
                        // inactive and submit refusing.
                        bean = response.getT();
                        if (bean == null || isFinishing()) {
                            return;
                        }
                        Glide.with(XiaDanActivity.this).load(bean.getHead()).placeholder(R.mipmap.ic_launcher).into(headView);
                        nameView.setText(bean.getNickname());
                        serviceView.setText(bean.getService_titile());
                        // The price text is joined with its units, for example price "20" and
                        // units "局" give "20元/局".
                        priceView.setText(bean.getPrice() + "元/" + bean.getUnits());
                        showTotal();
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.error(mContext, message).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiadan_time:
                pickStartTime();
                break;
            case R.id.xiadan_minus:
                // Minus does nothing at 1, while plus has no upper bound.
                if (num > 1) {
                    setNum(num - 1);
                }
                break;
            case R.id.xiadan_plus:
                setNum(num + 1);
                break;
            case R.id.xiadan_hb:
                if (bean != null) {
                    // Passes the total before any coupon; the button does nothing until the play
                    // details have loaded.
                    HbActivity.startForResultFromActivity(this, REQUEST_HB, playId, num, total());
                }
                break;
            case R.id.xiadan_submit:
                submit();
                break;
        }
    }

    /**
     * A coupon was chosen for the old count; a new count drops it, as it may no longer apply.
     */
    private void setNum(int newNum) {
        num = newNum;
        numView.setText(String.valueOf(num));
        hbId = 0;
        hbMoney = "";
        // The label goes back to its no-coupon text and the total is redrawn without a discount.
        hbView.setText("选择红包");
        showTotal();
    }

    private void pickStartTime() {
        // Both dialogs start at the current date and time; the chosen date is written into this
        // same calendar before the time dialog opens.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based as Calendar expects, so no adjustment is
                // needed.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(XiaDanActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds and milliseconds are zeroed so startTime falls exactly on the
                        // chosen minute; cancelling either dialog keeps the previous startTime.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        startTime = calendar.getTimeInMillis();
                        // stampToDate is given seconds as text, so the milliseconds are divided by
                        // 1000.
                        timeView.setText("开始时间  " + DataUtils.stampToDate(String.valueOf(startTime / 1000)));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private double total() {
        // The price is parsed from text on each call: num 3 at price "20" gives 60.0, and a
        // non-numeric price throws NumberFormatException.
        return bean == null ? 0 : num * Double.parseDouble(bean.getPrice());
    }

    private void showTotal() {
        // With a total of 60.0 and hbMoney "10" the label reads "合计:50.0元"; a coupon larger than
        // the total is clamped to 0.0.
        double cut = "".equals(hbMoney) ? 0 : Double.parseDouble(hbMoney);
        totalView.setText("合计:" + Math.max(0, total() - cut) + "元");
    }

    private void submit() {
        if (bean == null) {
            ToastUtil.error(mContext, "数据错误").show();
        } else if (startTime == 0) {
            ToastUtil.error(mContext, "请选择开始时间").show();
        } else {
            // startTime is passed in milliseconds; this screen then closes, so Back from the
            // payment screen skips it.
            OrderPayActivity.start(this, PAY_TYPE_PLAY_ORDER, playId, startTime, num, hbId, hbMoney,
                    messageView.getText().toString(), bean);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling HbActivity, or getting no data back, keeps the current coupon.
        if (requestCode == REQUEST_HB && resultCode == RESULT_OK && data != null) {
            hbId = data.getIntExtra("hb_id", 0);
            hbMoney = data.getStringExtra("hb_money");
            // A missing amount becomes the empty string, which showTotal treats as no discount.
            if (hbMoney == null) {
                hbMoney = "";
            }
            hbView.setText("红包  -" + hbMoney + "元");
            showTotal();
        }
    }
}
