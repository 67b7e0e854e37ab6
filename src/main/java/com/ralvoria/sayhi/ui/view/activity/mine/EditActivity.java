/*
 * Edits the profile on this screen and sends it all in one request. A row tap either changes a
 * value here (sex, or the birthday through a date picker) or starts another screen for a result:
 * SetActivity for nickname and signature, CityActivity for the city, PersonVoiceActivity for the
 * voice. onActivityResult copies each returned value into a view or field by request code, and
 * save reads those views and fields and passes them to updateUserInfo. Nothing is sent until the
 * save button is tapped, and a successful save finishes with RESULT_OK.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 编辑资料：nickname, sex, age, city, voice and signature rows, each opening the editor the
 * profile screens use, saved with POST user/info/edit.
 */
public class EditActivity extends BaseActivity {

    /**
     * Request codes for the screens started from here; onActivityResult tells their results apart
     * by these codes, so they must stay distinct.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_SIGN = 2;
    private static final int REQUEST_CITY = 3;
    private static final int REQUEST_VOICE = 4;

    @BindView(R.id.navigation_back)
    ImageButton navigationBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.dived)
    View dived;
    @BindView(R.id.tv_title_nickname)
    TextView tvTitleNickname;
    @BindView(R.id.iv_nickname)
    ImageView ivNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_woman)
    ImageView ivWoman;
    @BindView(R.id.tv_woman)
    TextView tvWoman;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.rl_adress)
    RelativeLayout rlAdress;
    @BindView(R.id.dived_speak)
    View divedSpeak;
    @BindView(R.id.iv_adress)
    ImageView ivAdress;
    @BindView(R.id.rl_speak)
    RelativeLayout rlSpeak;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_city)
    TextView tvCity;

    /** 1 man, 2 woman, 0 not chosen. */
    private int sex;
    /**
     * 0 until CityActivity returns a city; save sends it as it is.
     */
    private int cityId;
    /** yyyy-MM-dd, or null until an age is picked. */
    private String birthday;
    /**
     * The "voicePath" extra PersonVoiceActivity returned; it is passed back to that screen on the
     * next open and sent by save, and it is null until set.
     */
    private String voicePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        tvTitle.setText("编辑资料");
    }

    @OnClick({R.id.tv_save, R.id.rl_nickname, R.id.ll_woman, R.id.ll_man, R.id.rl_age, R.id.rl_adress,
            R.id.rl_speak, R.id.rl_sign})
    public void onViewClicked(View view) {
        // One handler serves every tappable row and dispatches on the view id.
        switch (view.getId()) {
            case R.id.tv_save:
                save();
                break;
            case R.id.rl_nickname:
                // Nickname and signature share the same editor, with limit 15 and the current text
                // as the starting value.
                openEditPage(tvNickname.getText().toString(), "昵称", 15, REQUEST_NICKNAME);
                break;
            case R.id.ll_woman:
                // Sex is only stored and recolored here; it is sent when save runs.
                setSex(2);
                break;
            case R.id.ll_man:
                setSex(1);
                break;
            case R.id.rl_age:
                pickBirthday();
                break;
            case R.id.rl_adress:
                CityActivity.start(this, REQUEST_CITY);
                break;
            case R.id.rl_speak:
                PersonVoiceActivity.launchForResult(this, REQUEST_VOICE, voicePath);
                break;
            case R.id.rl_sign:
                openEditPage(tvSign.getText().toString(), "个性签名", 15, REQUEST_SIGN);
                break;
        }
    }

    /**
     * Packs value, title and limit into a Bundle for SetActivity; the edited text comes back as
     * the "value" extra, which onActivityResult reads.
     */
    private void openEditPage(String value, String title, int limit, int requestCode) {
        Bundle args = new Bundle();
        args.putString("value", value);
        args.putString("title", title);
        args.putInt("limit", limit);
        SetActivity.start(this, args, requestCode);
    }

    /**
     * The chosen label gets its highlight color and the other goes back to #232323; for example,
     * setSex(2) leaves tvMan at #232323. 0, the initial value, is never set here.
     */
    private void setSex(int sex) {
        this.sex = sex;
        tvMan.setTextColor(sex == 1 ? Color.parseColor("#1F5FD6") : Color.parseColor("#232323"));
        tvWoman.setTextColor(sex == 2 ? Color.parseColor("#D81B60") : Color.parseColor("#232323"));
    }

    /**
     * The picker opens on today's month and day 18 years back. The age counts whole years: the
     * year difference, minus one if this year's birthday has not come yet. For example, if today
     * is month index 2, day 10, and the pick is 20 years back in month index 4, day 20, the age is
     * 20 - 1 = 19.
     */
    private void pickBirthday() {
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so month + 1 gives the calendar month; year Y,
                // month 0, day 5 becomes "Y-01-05".
                birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                int age = now.get(Calendar.YEAR) - year;
                // Calendar.MONTH is also 0-based, so the two months are compared directly.
                if (now.get(Calendar.MONTH) < month
                        || (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) < dayOfMonth)) {
                    age--;
                }
                tvAge.setText(String.valueOf(age));
            }
        }, now.get(Calendar.YEAR) - 18, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        // Every field is sent at once, including values never touched: sex 0, cityId 0, and a null
        // birthday or voicePath. The last argument is always null.
        showloadingDialog();
        ApiClient.getInstance().updateUserInfo(tvNickname.getText().toString(), sex, cityId,
                tvSign.getText().toString(), birthday, voicePath, null)
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        dismissLoading();
                        ToastUtil.success(mContext, "保存成功").show();
                        // RESULT_OK tells the caller that the profile was saved.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // The loading dialog is closed on both outcomes; after an error the screen
                        // stays open with its edits.
                        dismissLoading();
                        ToastUtil.error(mContext, message).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing, so the field keeps its earlier value.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
                tvNickname.setText(data.getStringExtra("value"));
                break;
            case REQUEST_SIGN:
                tvSign.setText(data.getStringExtra("value"));
                break;
            case REQUEST_CITY:
                // A result without "cityId" sets the city to 0.
                cityId = data.getIntExtra("cityId", 0);
                tvCity.setText(data.getStringExtra("cityName"));
                break;
            case REQUEST_VOICE:
                // voicePath is only stored here; no view shows it.
                voicePath = data.getStringExtra("voicePath");
                break;
        }
    }
}
