/*
 * Shows the withdrawable balance and the bound account, and lets the user ask to withdraw a typed
 * amount. Each resume fetches the withdrawal data, keeps it in tixianInfo and binds it to the
 * views. The click handler reads that stored data and uses its audit code and account to show a
 * status dialog, open the review or account screens, or open ShowPayInputActivity. When that input
 * screen returns RESULT_OK, the amount is submitted. A successful submission sets hasWithdrawn, so
 * leaving the screen returns RESULT_OK to the caller. Screens started with REQUEST_CODE_REFRESH
 * trigger a reload when they return RESULT_OK.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.TixianBean;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.ReviewActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.SaveOrUpdateAlipayActivity2;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class MakeCarhActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.changeTv)
    TextView changeTv;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.alipayTv)
    TextView alipayTv;
    @BindView(R.id.numberTv)
    EditText numberTv;
    @BindView(R.id.mTv)
    TextView mTv;

    /**
     * Latest withdrawal data from the server. It is null until a load succeeds, or if the response
     * carries none, and the click handler checks for null before using it.
     */
    private TixianBean tixianInfo;

    /**
     * Set once a withdrawal submission succeeds and never cleared, so any later exit through back
     * or the navigation button reports RESULT_OK.
     */
    boolean hasWithdrawn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makecarh);
        ButterKnife.bind(this);
        navigation_title.setText("余额提现");
    }

    /**
     * The system back key and the navigation back button both come here, so the result is set the
     * same way before finishing; without a withdrawal no result is set.
     */
    void finishWithResult() {
        if (hasWithdrawn) setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * One handler serves three views and dispatches on view id; the generated binding wires each
     * of their clicks here.
     */
    @OnClick({R.id.rechargeBtn, R.id.navigation_back, R.id.changeTv})
    void back(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finishWithResult();
                break;
            case R.id.changeTv:
                // Does nothing until withdrawal data has loaded, because the current account is
                // passed to the edit screen.
                if (tixianInfo != null) {
                    Intent intent = new Intent(mContext, SaveOrUpdateAlipayActivity2.class);
                    intent.putExtra("account",tixianInfo.getAccount());
                    startActivityForResult(intent,REQUEST_CODE_REFRESH);
                }
                break;
            case R.id.rechargeBtn:
                // Only an empty field is rejected here; the amount is not parsed or range-checked
                // on this screen and is later sent exactly as typed.
                if ("".equals(numberTv.getText().toString())) {
                    ToastUtil.error(mContext, "请填写提现金额").show();
                } else {
                    if (tixianInfo != null) {
                        // Routes by audit code: -1, 0 and 3 show the matching dialog, 2 goes on to
                        // payment input only when an account is bound (an empty account falls back
                        // to the -1 dialog), 1 opens ReviewActivity with the code, and any other
                        // code shows the dialog with that code.
                        int status = tixianInfo.getAudit();
                        switch (status) {
                            case -1:
                                showStatusDialog(-1);
                                break;
                            case 3:
                            case 0:
                                showStatusDialog(status);
                                break;
                            case 2:
                                if ("".equals(tixianInfo.getAccount())){
                                    showStatusDialog(-1);
                                }else{
                                    Intent intent = new Intent(mContext, ShowPayInputActivity.class);
                                    // The result of the pay input comes back through
                                    // onActivityResult under REQUEST_CODE_PAY_INPUT, and that is
                                    // where the withdrawal is actually submitted.
                                    startActivityForResult(intent,REQUEST_CODE_PAY_INPUT);
                                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.fake_anim);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(mContext, ReviewActivity.class);
                                intent.putExtra("reviewStatus",tixianInfo.getAudit());
                                startActivity(intent);
                                break;
                            default:
                                showStatusDialog(status);
                                break;
                        }
                    }
                }
                break;
        }
    }


    /**
     * Built lazily on first use and then reused, so each call must reset its texts, labels and
     * both listeners.
     */
    private DialogHelper tipDialog;

    private void showStatusDialog(int status) {
        if (tipDialog == null) {
            tipDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.tixian_dialog)
                    .build();
        }
        View contentView = tipDialog.getContentView();
        TextView titleTv = contentView.findViewById(R.id.titleTv);
        TextView msgTv = contentView.findViewById(R.id.msgTv);
        Button cacleBtn = contentView.findViewById(R.id.cancleBtn);
        Button rightBtn = contentView.findViewById(R.id.rightBtn);

        cacleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });


        String title = "", msg = "", button = "";
        // Only -1, 0, 1 and 3 set the dialog texts; for -1 the message view is cleared and the
        // title text is written straight into titleTv.
        switch (status) {
            case -1:
                title = "";
                button = "绑定";
                titleTv.setText("需要绑定支付宝才能提现");
                msgTv.setText(msg);
                break;
            case 3:
            case 0:
                if (status == 0) {
                    title = "资质未审核";
                    msg = "现在立即前往去认证";
                    button = "认证";
                }
                if (status == 3) {
                    title = "审核未通过";
                    msg = "请重新去认证";
                    button = "重新认证";
                }
                titleTv.setText(title);
                msgTv.setText(msg);
                break;
            case 1:
                title = "资质审核中";
                msg = "请耐心等待";
                button = "确定";
                titleTv.setText(title);
                msgTv.setText(msg);
                break;
        }

        // The label is reset on every call, so a code outside the switch above gets an empty
        // label.
        rightBtn.setText(button);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialog.dismiss();
                // Switches on the status captured when the dialog was filled; this listener
                // replaces the previous one, so an earlier status cannot carry over into a later
                // dialog.
                switch (status) {
                    case -1:
                        Intent intent = new Intent(mContext, SaveOrUpdateAlipayActivity2.class);
                        intent.putExtra("account",tixianInfo.getAccount());
                        startActivityForResult(intent,REQUEST_CODE_REFRESH);
                        break;
                    case 3:
                    case 0:
                        Intent intent1 = new Intent(mContext, ReviewActivity.class);
                        intent1.putExtra("type",1);
                        // The audit code is read again at click time; reviewStatus is passed for
                        // code 0 but left out for code 3, where ReviewActivity gets only the type
                        // extra.
                        if (tixianInfo.getAudit()!=3) {
                            intent1.putExtra("reviewStatus", tixianInfo.getAudit());
                        }
                        startActivityForResult(intent1,REQUEST_CODE_REFRESH);//去审核
                        break;
                    default:
                        break;
                }
            }
        });
        tipDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance, hint and account current after coming back
        // from any other screen.
        loadWithdrawInfo();
    }


    /**
     * Final fields with constant initializers are constant expressions, which is what lets them
     * act as case labels in the switch below.
     */
    private final int REQUEST_CODE_REFRESH = 1;
    private final int REQUEST_CODE_PAY_INPUT = 2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AA", "onActivityResult66:" + requestCode + "," + resultCode );
        // Cancelled child screens are ignored, so closing the pay input without confirming submits
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_REFRESH:
                Log.e("AA", "2222" );
                loadWithdrawInfo();
                break;
            case REQUEST_CODE_PAY_INPUT:
                // Reads the amount field at this moment, so whatever the field holds when the pay
                // input returns is what gets submitted.
                submitWithdraw(numberTv.getText().toString(), "money");
                break;
        }
    }

    /**
     * 提交提现
     *
     * @param number 提现数字
     * @param type   money
     */
    private void submitWithdraw(String number, String type) {
        showloadingDialog();

        // Asynchronous; the loading dialog shown above is dismissed in both callbacks.
        ApiClient.getInstance().submitWithdrawal(number, type).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse t) {
                dismissLoading();
                ToastUtil.success(mContext, t.getInfo()).show();
                // On success the field is cleared, hasWithdrawn is set for the exit result, and
                // the data is fetched again so the shown balance is reloaded.
                numberTv.setText("");
                hasWithdrawn = true;
                loadWithdrawInfo();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    private void loadWithdrawInfo() {
        showloadingDialog();

        ApiClient.getInstance().getWithdrawalData("money").enqueue(new ApiCallback<ApiResponse<TixianBean>>() {
            @Override
            public void onSuccess(ApiResponse<TixianBean> t) {
                dismissLoading();
                Log.e("AA", "onSuccess: " +t.toString());
                // May be null; bindWithdrawInfo then leaves the views as they were and the click
                // paths stay inert.
                tixianInfo =  t.getT();
                bindWithdrawInfo();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    private void bindWithdrawInfo() {
        if (tixianInfo != null) {
            // Concatenating with an empty string turns the value into text before it is set.
            mTv.setText("" + tixianInfo.getMoney());
            numberTv.setHint("最低提现额" + tixianInfo.getMinwithdrawls() + "元");
            // Only an exact empty string counts as unbound for this label.
            String res = "".equals(tixianInfo.getAccount()) ? "去绑定" : "更换";
            changeTv.setText(res);
            resultTv.setText(tixianInfo.getCount_money());

            String account = tixianInfo.getAccount();
            // Masks positions 3 through 6, so "abcdefghij" becomes "abc****hij" and a 7-character
            // "abcdefg" becomes "abc****"; accounts of six characters or fewer, including empty or
            // null, are shown unchanged.
            if (TextUtils.isEmpty(account) || account.length() <= 6) {
                alipayTv.setText(account);
            } else {
                StringBuilder sb = new StringBuilder();
                char tmp;
                for (int i = 0; i < account.length(); i++) {
                    tmp = account.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(tmp);
                    }
                }
                alipayTv.setText(sb.toString());
            }
        }
    }
}
