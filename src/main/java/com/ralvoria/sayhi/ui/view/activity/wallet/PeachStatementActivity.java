/*
 * Lets the user pick a date range for a statement and opens PeachDetailActivity with it. The range
 * comes either from two date pickers or from one of three preset spans. startTime, endTime and
 * statementType are shared state: setupViews seeds them with today, special and onDateSet
 * overwrite them, and query widens them to whole days before putting them into the Intent. The
 * Intent also carries the "from" value this screen received. pickTarget is set whenever a picker
 * is opened, so the single onDateSet callback knows which end of the range the chosen date belongs
 * to.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;
import com.ralvoria.sayhi.widget.pickerview.data.PickerType;
import com.ralvoria.sayhi.widget.pickerview.listener.OnDateSetListener;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PeachStatementActivity
        extends BaseActivity implements OnDateSetListener {
    /**
     * Epoch milliseconds of the range. Between calls they may hold any time of day; query rounds
     * them to whole days just before sending.
     */
    private long startTime, endTime; // 记录两个时间，查询账单时使用
    @BindView(R.id.peach_statement_starttime) TextView mTvStartTime;
    @BindView(R.id.peach_statement_endtime) TextView mTvEndTime;
    @BindView(R.id.peach_statement_oneweek) TextView mTvOneWeek;
    @BindView(R.id.peach_statement_onemonth) TextView mTvOneMonth;
    @BindView(R.id.peach_statement_threemonth) TextView mTvThreeMonth;
    /**
     * Both dialogs report to this activity's onDateSet, which tells them apart only through
     * pickTarget.
     */
    private MyTimePickerDialog startPicker, endPicker;
    //pickTarget：0.选择开始时间 1.选择结束时间
    //statementType：0.自定义时间 1.最近一周 2.最近一个月 3.最近三个月
    private int pickTarget = 0, statementType = 0;
    /**
     * Formats both date labels; like the Calendar instances below, it uses the device's default
     * locale and time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Read from the "from" extra, -1 when absent, and passed on unchanged to the detail screen.
     */
    private int fromSource = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peach_statement);
        setupViews();
    }

    /**
     * 1.检查来源参数
     * 2.初始化时间选择器
     * 3.默认显示今天的日期
     */
    private void setupViews() {
        // A value of -1 means the extra was missing; finish() then closes the screen, though the
        // rest of this method still runs in this call.
        fromSource = getIntent().getIntExtra("from", -1);
        if(fromSource == -1){
            ToastUtil.error(mContext, "参数错误").show();
            finish();
        }
        // Binding must come before the bound label fields are used further down.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.navigation_title)).setText("明细");
        //查询按钮背景
        findViewById(R.id.peach_statement_query)
                .setBackground(
                        DrawableUtil.createRoundRectDrawable((float) DensityUtil2.dp2px(this, 2.0F),
                                DrawableUtil.getColor(mContext, R.color.color_e8b438)));

        //今天零点到当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight of today serves as the initial start and also as the latest day both pickers
        // allow, so neither picker can reach a future day.
        startTime = calendar.getTimeInMillis();
        endTime = System.currentTimeMillis();
        // The earliest selectable instant is fixed; the latest and the initially shown date are
        // both today's midnight.
        MyTimePickerDialog.Builder builder = new MyTimePickerDialog.Builder()
                .setListener(this)
                .setCyclic(false)
                .setMinMillis(1264990136870L) //最早可选时间
                .setMaxMillis(startTime)
                .setCurrentMillis(startTime)
                .setThemeColor(ContextCompat.getColor(this, R.color.color_d2b579))
                .setType(PickerType.YEAR_MONTH_DAY)
                .setNormalTextColor(ContextCompat.getColor(this, R.color.color_969696))
                .setSelectedTextColor(ContextCompat.getColor(this, R.color.color_d2b579)).setTextSize(16);
        // Both dialogs are built from the same builder and differ only in the show tag ("start" or
        // "end").
        startPicker = builder.build();
        endPicker = builder.build();

        // Both labels show today, matching the default range from midnight until now.
        mTvStartTime.setText(dateFormat.format(new Date()));
        mTvEndTime.setText(dateFormat.format(new Date()));
    }

    /**
     * 选择开始时间或结束时间
     */
    @OnClick({R.id.peach_statement_starttime, R.id.peach_statement_endtime})
    public void selectTime(View v) {
        // The date callback only arrives after the user picks a date, so recording pickTarget
        // after show() is still in time.
        switch (v.getId()) {
            case R.id.peach_statement_endtime:
                //选择结束时间
                endPicker.show(getSupportFragmentManager(), "end");
                pickTarget = 1;
                break;
            case R.id.peach_statement_starttime:
                //选择开始时间
                startPicker.show(getSupportFragmentManager(), "start");
                pickTarget = 0;
                break;
        }
    }


    /**
     * 默认查询截止当前时间
     * 周时长为最近7天
     * 月时长为最近1个月
     * 3个月为最近3个月时长
     */
    @OnClick({R.id.peach_statement_oneweek, R.id.peach_statement_onemonth, R.id.peach_statement_threemonth})
    public void special(View v) {
        // Tapping the preset that is already highlighted does nothing, so the range is not
        // recomputed.
        if (v.isSelected()) {
            return;
        }
        int id = v.getId();
        // Exactly one preset ends up highlighted; onDateSet clears all three when a custom date is
        // chosen.
        mTvOneWeek.setSelected(id == R.id.peach_statement_oneweek);
        mTvOneMonth.setSelected(id == R.id.peach_statement_onemonth);
        mTvThreeMonth.setSelected(id == R.id.peach_statement_threemonth);
        //默认查询截止当前时间
        Date now = new Date();
        mTvEndTime.setText(dateFormat.format(now));
        endTime = now.getTime();
        //开始时间
        Calendar calendar = Calendar.getInstance();
        // Counts back from the current moment. For example, on 31 March one month back lands on
        // the last day of February, because Calendar clamps the day; three months back gives 31
        // December.
        switch (id) {
            case R.id.peach_statement_oneweek:
                statementType = 1;
                //周时长为最近7天
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case R.id.peach_statement_onemonth:
                statementType = 2;
                //月时长为最近1个月
                calendar.add(Calendar.MONTH, -1);
                break;
            case R.id.peach_statement_threemonth:
                statementType = 3;
                //3个月 为最近3个月的流水
                calendar.add(Calendar.MONTH, -3);
                break;
        }
        // startTime keeps the current time of day here; query later rounds it to midnight.
        startTime = calendar.getTimeInMillis();
        mTvStartTime.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * 查询该时间段内的明细
     */
    @OnClick(R.id.peach_statement_query)
    public void query(){
        Intent intent = new Intent(this, PeachDetailActivity.class);
        // Tells the detail screen whether the range came from a preset (1 to 3) or from custom
        // dates (0).
        intent.putExtra("type", statementType);
        //开始时间取当天零点，结束时间取当天23:59:59
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(new Date(startTime));
        tempStart.set(Calendar.HOUR_OF_DAY, 0);
        tempStart.set(Calendar.MINUTE, 0);
        tempStart.set(Calendar.SECOND, 0);
        tempStart.set(Calendar.MILLISECOND, 0);
        // Example: a start of 10 May 14:30 becomes 10 May 00:00 and an end of 12 May 09:15 becomes
        // 12 May 23:59:59, so both end days are fully included. The fields are overwritten, and a
        // repeated query rounds them to the same values.
        startTime = tempStart.getTimeInMillis();
        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(new Date(endTime));
        tempEnd.set(Calendar.HOUR_OF_DAY, 23);
        tempEnd.set(Calendar.MINUTE, 59);
        tempEnd.set(Calendar.SECOND, 59);
        endTime = tempEnd.getTimeInMillis();
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("from", fromSource);
        startActivity(intent);
    }

    @OnClick(R.id.navigation_back)
    public void back() {
        finish();
    }

    @Override
    public void onDateSet(MyTimePickerDialog timePickerView, long millseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        // Start branch: a date later than endTime is rejected with a toast, and nothing changes.
        if (pickTarget == 0) {
            if (millseconds > endTime) {
                ToastUtil.error(this, "开始时间不能小于结束时间").show();
                return;
            }
            startTime = millseconds;
            mTvStartTime.setText(dateFormat.format(calendar.getTime()));
            // 0 marks a custom range, replacing any preset type.
            statementType = 0;
        } else {
            // End branch compares with the start day's midnight, so an end on the same day as the
            // start is accepted even when startTime carries a later time of day.
            Calendar startDay = Calendar.getInstance();
            startDay.setTimeInMillis(startTime);
            startDay.set(Calendar.HOUR_OF_DAY, 0);
            startDay.set(Calendar.MINUTE, 0);
            startDay.set(Calendar.SECOND, 0);
            startDay.set(Calendar.MILLISECOND, 0);
            if (startDay.getTimeInMillis() > millseconds) {
                ToastUtil.error(this, "开始时间不能小于结束时间").show();
                return;
            }
            endTime = millseconds;
            mTvEndTime.setText(dateFormat.format(calendar.getTime()));
            statementType = 0;
        }
        //将顶部选择项都取消掉
        ButterKnife.apply(new View[]{mTvThreeMonth, mTvOneMonth, mTvOneWeek}, new ButterKnife.Action<View>() {
            @Override public void apply(@NonNull View view, int index) {
                view.setSelected(false);
            }
        });
    }
}
