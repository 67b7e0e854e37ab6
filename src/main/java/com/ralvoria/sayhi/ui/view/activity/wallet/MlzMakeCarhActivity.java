/*
 * Shows the user's charm-value withdrawal state and lets them submit a withdrawal. Every onResume
 * fetches a TixianBean for "charm", and refreshViews copies its balance, total, tips and masked
 * account into the views. A tap on rechargeBtn checks the typed amount and the audit status. Only
 * status 2 with a bound account opens ShowPayInputActivity, and its OK result (request 2) makes
 * submitWithdraw send the typed amount. A successful submit sets withdrawSubmitted, so leaving the
 * screen then reports RESULT_OK.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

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
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.TixianBean;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.ReviewActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Review.SaveOrUpdateAlipayActivity2;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.Iterator;

public class MlzMakeCarhActivity extends BaseActivity {
    /**
     * Set only after a successful submit. It makes both the back arrow and the system back key
     * report RESULT_OK to whatever started this screen.
     */
    boolean withdrawSubmitted;
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.changeTv)
    TextView changeTv;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.mTv)
    TextView mTv;
    @BindView(R.id.tipMinTv)
    TextView tipMinTv;
    @BindView(R.id.numberTv)
    EditText numberTv;

    @BindView(R.id.alipayTv)
    TextView alipayTv;

    /**
     * Holds the last getWithdrawalData response and is null until the first load succeeds. Each
     * click path that needs it returns early while it is null.
     */
    private TixianBean tixianBean;
    /**
     * Built on first use and then reused, so showAuditDialog rewrites its texts and listeners on
     * every call.
     */
    private DialogHelper auditDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlzmakecarh);
        ButterKnife.bind(this);
        navigation_title.setText("魅力值提现");
    }

    /**
     * Goes through finishWithResult so the system back key reports the same result as the toolbar
     * arrow.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    void finishWithResult() {
        if (withdrawSubmitted) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * One handler serves three views, told apart by id.
     */
    @OnClick({R.id.navigation_back, R.id.rechargeBtn, R.id.changeTv})
    void back(View v) {
        switch (v.getId()) {
            case R.id.navigation_back:
                finishWithResult();
                break;
            // Request code 1 makes onActivityResult reload the data when the account screen
            // returns OK.
            case R.id.changeTv:
                if (tixianBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext, SaveOrUpdateAlipayActivity2.class);
                intent.putExtra("account", tixianBean.getAccount());
                startActivityForResult(intent, 1);
                break;
            case R.id.rechargeBtn:
                // Only a completely empty field is rejected; otherwise the text is sent as typed
                // once the pay input screen returns OK.
                if ("".equals(numberTv.getText().toString())) {
                    ToastUtil.error(mContext, "请填写提现金额").show();
                    return;
                }
                if (tixianBean == null) {
                    return;
                }
                // 0未审核,1正在审核,2审核通过,3审核不通过,
                int auditStatus = tixianBean.getAudit();
                // A passed review is not enough: an account equal to "" shows the dialog with code
                // -1 (bind account) instead of opening the pay input.
                if (auditStatus == 2) {
                    if ("".equals(tixianBean.getAccount())) {
                        showAuditDialog(-1);
                        return;
                    }
                    Intent intent1 = new Intent(mContext, ShowPayInputActivity.class);
                    // With request code 2, onActivityResult calls submitWithdraw after the pay
                    // input returns RESULT_OK. Any other result leaves the amount unsent.
                    startActivityForResult(intent1, 2);
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.fake_anim);
                } else if (auditStatus == 1) {
                    {
                        // Status 1 skips the dialog and opens ReviewActivity without a request
                        // code, so on return only onResume reloads.
                        Intent intent1 = new Intent(mContext, ReviewActivity.class);
                        intent1.putExtra("reviewStatus", tixianBean.getAudit());
                        startActivity(intent1);
                    }
                } else {
                    // Statuses 0 and 3, and any code not handled above, go to the dialog.
                    showAuditDialog(auditStatus);
                }

                break;
        }
    }

    /**
     * auditStatus is -1 for a missing account, or else the audit code from tixianBean. Cancel only
     * dismisses. The right button's label and action depend on the code: -1 opens
     * SaveOrUpdateAlipayActivity2, 0 and 3 open ReviewActivity with type 1, and 1 only dismisses.
     */
    private void showAuditDialog(int auditStatus) {
        if (auditDialog == null) {
            auditDialog = new DialogHelper.Builder(mContext).setLayoutRes(R.layout.tixian_dialog).build();
        }
        View contentView = auditDialog.getContentView();
        TextView titleTv = (TextView) contentView.findViewById(R.id.titleTv);
        TextView msgTv = (TextView) contentView.findViewById(R.id.msgTv);
        Button cancleBtn = (Button) contentView.findViewById(R.id.cancleBtn);
        Button rightBtn = (Button) contentView.findViewById(R.id.rightBtn);
        // Listeners are set again on each call because the dialog is reused and the new
        // auditStatus must be captured.
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
            }
        });
        String str = "";
        String msg = "";
        String btnText = "";
        switch (auditStatus) {
            // For -1 the message is the empty string, which clears any message left by an earlier
            // call.
            case -1:
                btnText = "绑定";
                titleTv.setText("需要绑定支付宝才能提现");
                msgTv.setText(msg);
                break;
            case 0:
            case 3:
            case 1:
                if (auditStatus == 0) {
                    str = "资质未审核";
                    msg = "现在立即前往去认证";
                    btnText = "认证";
                }
                if (auditStatus == 1) {
                    str = "资质审核中";
                    msg = "请耐心等待";
                    btnText = "确定";
                }
                if (auditStatus == 3) {
                    str = "审核未通过";
                    msg = "请重新去认证";
                    btnText = "重新认证";
                }
                titleTv.setText(str);
                msgTv.setText(msg);
                break;
        }
        rightBtn.setText(btnText);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditDialog.dismiss();
                // The captured code picks the action; a code not listed here just closes the
                // dialog.
                switch (auditStatus) {
                    case 0:
                    case 3:
                        Intent intent = new Intent(mContext, ReviewActivity.class);
                        intent.putExtra("type", 1);
                        // This reads the current bean, not the captured code, so reviewStatus is
                        // sent for status 0 and left out for a failed review (3).
                        if (tixianBean.getAudit() != 3) {
                            intent.putExtra("reviewStatus", tixianBean.getAudit());
                        }
                        startActivityForResult(intent, 1);
                        break;
                    case -1:
                        Intent intent1 = new Intent(mContext, SaveOrUpdateAlipayActivity2.class);
                        intent1.putExtra("account", tixianBean.getAccount());
                        startActivityForResult(intent1, 1);
                        break;
                }
            }
        });
        auditDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the data after any screen closes, including
        // ReviewActivity, which is started without a result code.
        loadTixianInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("AA", "onActivityResult66:" + requestCode + "," + resultCode);
        // Canceled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Log.e("AA", "2222");
                    loadTixianInfo();
                    break;
                case 2:
                    // The amount is read again from numberTv now, so the value sent is whatever
                    // the field holds when the pay input closes.
                    submitWithdraw(numberTv.getText().toString(), "charm");
                    break;
            }
        }
    }

    /**
     * The loading dialog stays up until either callback runs. On success the field is cleared, the
     * flag is set and the data is fetched again so the balances reflect the withdrawal.
     */
    private void submitWithdraw(String amount, String type) {
        showloadingDialog();
        ApiClient.getInstance().submitWithdrawal(amount, type).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissLoading();
                ToastUtil.success(mContext, response.getInfo()).show();
                numberTv.setText("");
                withdrawSubmitted = true;
                loadTixianInfo();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.error(mContext, msg).show();
            }
        });
    }


    private void loadTixianInfo() {
        showloadingDialog();
        // On success tixianBean is replaced whole. On error the previous bean and views stay
        // unchanged.
        ApiClient.getInstance().getWithdrawalData("charm").enqueue(new ApiCallback<ApiResponse<TixianBean>>() {
            @Override
            public void onSuccess(ApiResponse<TixianBean> response) {
                dismissLoading();
                Log.e("AA", "onSuccess: " + response.toString());
                tixianBean = response.getT();
                refreshViews();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    /**
     * A null bean leaves every view untouched.
     */
    private void refreshViews() {
        if (tixianBean != null) {
            mTv.setText("" + tixianBean.getMoney());
            changeTv.setText("".equals(tixianBean.getAccount()) ? "去绑定" : "更换");
            resultTv.setText(tixianBean.getCount_money());
            // Each tip line gets a trailing newline, e.g. ["a","b"] gives "a\nb\n". A null or
            // empty list keeps the earlier tip text.
            if (tixianBean.getText() != null && tixianBean.getText().size() != 0) {
                StringBuffer buffer = new StringBuffer();
                Iterator<String> iterator = tixianBean.getText().iterator();
                while (iterator.hasNext()) {
                    buffer.append(iterator.next() + "\n");
                }
                tipMinTv.setText(buffer.toString());
            }
            // Accounts of 7 or more characters have indexes 3 to 6 starred: "abcdefghij" becomes
            // "abc****hij" and "abcdefg" becomes "abc****". Shorter or empty accounts are shown as
            // they are.
            String account = tixianBean.getAccount();
            // 账号第4到第7位用*隐藏
            if (!TextUtils.isEmpty(account) && account.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < account.length(); i++) {
                    char c = account.charAt(i);
                    if (i < 3 || i > 6) {
                        stringBuilder.append(c);
                    } else {
                        stringBuilder.append('*');
                    }
                }
                alipayTv.setText(stringBuilder.toString());
            } else {
                alipayTv.setText(account);
            }
        }
    }
}
