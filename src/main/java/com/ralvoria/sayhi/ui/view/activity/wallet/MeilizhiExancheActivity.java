/*
 * Converts one of the user's balances into another, choosing the pair from the intent extra "type"
 * (default 1): 0 is money to gold, 1 is charm to diamonds, 2 is charm to money. onCreate sets the
 * labels, hints and icons for that type, installs a watcher that previews the converted amount,
 * and starts loading the exchange data. The watcher and the protocol link both read that data from
 * exchangeInfo and do nothing until it arrives. The confirm button sends the typed amount with the
 * type's currency pair and action name, and a success opens MyWalletActivity.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.DuihuanDataBean;
import com.ralvoria.sayhi.util.DecimalUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class MeilizhiExancheActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.totalTv)
    TextView totalTv;
    @BindView(R.id.inputTv)
    EditText inputTv;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.xieyiLayout)
    LinearLayout xieyiLayout;
    @BindView(R.id.shuchuTv)
    TextView shuchuTv;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Read once from the intent; it selects the labels in onCreate and the currency pair in both
     * requests. Values other than 0, 1 and 2 get the default labels and send empty currency names.
     */
    int exchangeType;

    @BindView(R.id.dhwbTv)
    TextView dhwbTv;
    @BindView(R.id.zhuanchuLayout)
    LinearLayout zhuanchuLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peachexchange);
        ButterKnife.bind(this);

        exchangeType = getIntent().getIntExtra("type",1);

        String title = "输入金额";
        String tips1 = "";
        String navigationTitle = "";
        String dHwB = "";
        String exchangeBtn = "兑换";
        String inputHint = "请输入金额";
        int totalDrawableId = R.drawable.icon_mlz_ic;
        int resultDrawableId = 0;

        // Each case overrides the defaults above. Only 0 and 2 show the agreement row, with its
        // text built from the button label. Types 0 and the default case drop the total icon, and
        // only 0 and 1 set a result icon.
        switch (exchangeType) {
            case 0:
                title = "输入金额";
                navigationTitle = "蟠桃兑换";
                dHwB = "要兑换的蟠桃";
                resultDrawableId = R.drawable.icon_pt_r;
                exchangeBtn = "兑换";
                textView2.setText("点击[" + "兑换" + "],即表示已阅读并同意");
                xieyiLayout.setVisibility(View.VISIBLE);
                inputHint = "请输入金额";
                tips1 = "当前余额:";
                totalDrawableId = 0;
                break;
            case 1:
                title = "转出魅力值";
                tips1 = "当前魅力值剩余:";
                navigationTitle = "转为钻石";
                dHwB = "要兑换的钻石";
                resultDrawableId = R.drawable.icon_dh_zs;
                exchangeBtn = "确认转出为钻石";
                inputHint = "请整百输入";
                break;
            case 2:
                title = "转出魅力值";
                exchangeBtn = "确认转出";
                textView2.setText("点击[" + "确认转出" + "],即表示已阅读并同意");
                xieyiLayout.setVisibility(View.VISIBLE);
                inputHint = "请整百输入";
                tips1 = "当前魅力值剩余:";
                navigationTitle = "转至账户";
                dHwB = "要转化的金额";
                break;
            default:
                totalDrawableId = 0;
                tips1 = "当前余额";
                navigationTitle = "蟠桃兑换";
                dHwB = "要兑换的蟠桃";
                break;
        }

        inputTv.setHint(inputHint);
        shuchuTv.setText(title);
        tipTv.setText(tips1);

        // Zero means no icon, and the view then keeps whatever its layout gives it.
        if (totalDrawableId != 0) {
            Drawable drawable = mContext.getResources().getDrawable(totalDrawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
            totalTv.setCompoundDrawables(drawable, null, null, null);
            totalTv.setCompoundDrawablePadding(15);
        }

        navigation_title.setText(navigationTitle);
        dhwbTv.setText(dHwB);
        if (resultDrawableId != 0) {
            Drawable drawable = mContext.getResources().getDrawable(resultDrawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
            resultTv.setCompoundDrawables(null, null, drawable, null);
            resultTv.setCompoundDrawablePadding(5);
        }

        rechargeBtn.setText(exchangeBtn);

        inputTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit but produces nothing until exchangeInfo has loaded, so text
                // typed before that is only previewed after the next edit.
                String inputStr = inputTv.getText().toString();

                if (exchangeInfo != null) {
                    // Empty input counts as 0 and gives "0.00". Otherwise the input is read as an
                    // integer and multiplied by the rate string parsed as a double. For example,
                    // "200" at rate "0.5" gives 100.0, formatted as "100.00". Type 2 appends "元",
                    // giving "100.00元". Input that cannot be read as an integer leaves the preview
                    // as it is.
                    double resultNum;
                    try {
                        resultNum = Double.parseDouble("" + ("".equals(inputStr) ? "0" : (Integer.parseInt(inputStr) * Double.parseDouble(exchangeInfo.getRate()))));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    String result = DecimalUtil.format(resultNum, "##0.00");
                    switch (exchangeType) {
                        case 2:
                            result += "元";
                            break;
                    }
                    resultTv.setText(result);
                }
            }
        });

        loadExchangeInfo();
    }

    /**
     * The back button, the confirm button and the protocol text share one handler keyed on view
     * id.
     */
    @OnClick({R.id.navigation_back, R.id.rechargeBtn, R.id.rechargeProtocleTv})
    void back(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.rechargeProtocleTv:
                // The agreement page URL comes from the loaded exchange data, so the link stays
                // inert until that data arrives.
                if (exchangeInfo != null) {
                    Intent intent = new Intent(mContext, Peach_ExchangeH5Activity.class);
                    intent.putExtra("url", exchangeInfo.getUrl());
                    startActivity(intent);
                }
                break;
            case R.id.rechargeBtn:
                String inputStr = inputTv.getText().toString();
                // Only empty input is stopped; the text is sent unparsed, so the whole-hundreds
                // hint and any minimum are not checked on this screen.
                if ("".equals(inputStr)) {
                    ToastUtil.error(mContext, "请输入兑换金额").show();
                } else {
                    submitExchange(inputStr);
                }
                break;
        }
    }

    DuihuanDataBean exchangeInfo;

    /**
     * Fetches the balance and rate for the type's pair; the result feeds both the total display
     * and the live preview.
     */
    private void loadExchangeInfo() {
        String usName = "";
        String usTo = "";

        switch (exchangeType) {
            case 0:
                usName = "money";
                usTo = "gold";
                break;
            case 1:
                usName = "charm";
                usTo = "diamonds";
                break;
            case 2:
                usName = "charm";
                usTo = "money";
                break;
        }
        ApiClient.getInstance().getDuihuanData(usName, usTo).enqueue(new ApiCallback<ApiResponse<DuihuanDataBean>>() {
            @Override
            public void onSuccess(ApiResponse<DuihuanDataBean> t) {
                exchangeInfo = t.getT();
                if (exchangeInfo != null) {
                    // Type 0 shows the balance after a currency sign: for money "12.5" the text is
                    // "¥12.5", and the spans from index 1 to the end enlarge "12.5" by 1.5 times
                    // and color it, leaving the sign plain.
                    if (exchangeType == 0) {
                        String itemContent = "¥" + exchangeInfo.getMoney();
                        SpannableString spannableString = new SpannableString(itemContent);
                        Spannable span = new SpannableString(spannableString);
                        span.setSpan(new RelativeSizeSpan(1.5f), 1, itemContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#e8b43c")), 1, itemContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalTv.setText(span);
                    } else {
                        totalTv.setText(exchangeInfo.getMoney());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * Sends the raw input with the pair and an action name taken from the same type switch as
     * loadExchangeInfo; unknown types send empty strings for all three.
     */
    private void submitExchange(String inputStr) {
        String usName = "";
        String usTo = "";
        String action = "";

        switch (exchangeType) {
            case 0:
                usName = "money";
                usTo = "gold";
                action = "money_to_gold";
                break;
            case 1:
                usName = "charm";
                usTo = "diamonds";
                action = "charm_to_diamonds";
                break;
            case 2:
                usName = "charm";
                usTo = "money";
                action = "charm_to_money";
                break;
        }
        ApiClient.getInstance().duiHuanCurrency(usName, usTo, inputStr, action).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse t) {
                MyWalletActivity.start(mContext);
                ToastUtil.success(mContext, t.getInfo()).show();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }
}
