/*
 * Collects a payment password twice through an on-screen keypad and submits it. The first instance
 * (isNext false) takes an entry, starts a new instance carrying it as "pwd" with isNext true and
 * the same "type" and "from", then finishes. The second instance compares its entry with "pwd"
 * and, on a match, calls setPayPassword. On success it opens one of three screens chosen by "from"
 * and finishes. The keypad is a three-column grid over pwdDigits that feeds InputLayout, whose
 * completion callback enables the button.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.GridPwdAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.widget.InputLayout;
import com.ralvoria.sayhi.widget.PwdItemDecoration;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置支付密码页面
 */
public class SetPayPwdActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    @BindView(R.id.mTv)
    TextView mTv;
    @BindView(R.id.rechargeBtn)
    Button rechargeBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Changes only the title and prompt texts; both values go through the same submission.
     */
    int type = 0;//类型：0.设置支付密码 1.找回支付密码

    /**
     * false for the first entry, true for the confirmation step.
     */
    boolean isNext;
    /**
     * Read only when isNext is true; in the first step the extra is absent and getStringExtra
     * returns null.
     */
    String pwd = "";
    /**
     * Chooses the screen opened after a successful submission: 1 and 2 use startActivityForResult
     * with request code 1, any other value opens MyWalletActivity.
     */
    int from = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpaypwd);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        from = getIntent().getIntExtra("from", 0);
        pwd = getIntent().getStringExtra("pwd");
        isNext = getIntent().getBooleanExtra("isNext", false);
        // Values other than 0 and 1 leave the prompt text as the layout set it.
        switch (type) {
            case 0:
                mTv.setText(isNext ? "请确认支付密码" : "首次使用该功能请设置支付密码");
                break;
            case 1:
                mTv.setText(isNext ? "请确认支付密码" : "请设置支付密码");
                break;
        }
        navigation_title.setText(type == 0 ? "设置支付密码" : "找回支付密码");
        rechargeBtn.setText(isNext ? "提交" : "下一步");
        // The button is enabled only while InputLayout reports its entry as complete.
        inputLayout.setOnAddComppliteListener(new InputLayout.OnCompleteListener() {
            @Override
            public void onComplete(boolean result) {
                rechargeBtn.setEnabled(result);
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.addItemDecoration(new PwdItemDecoration());
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Keypad order: positions 0 to 8 hold 1 to 9, position 9 "完成", position 10 "0" and
        // position 11 "后退". The click handler below depends on these positions.
        for (int i = 1; i <= 9; i++) {
            pwdDigits.add(i + "");
        }
        pwdDigits.add("完成");
        pwdDigits.add("0");
        pwdDigits.add("后退");
        GridPwdAdapter adapter = new GridPwdAdapter(mContext, R.layout.item_grid_pwd, pwdDigits);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 9 only shows a toast; submission happens only through rechargeBtn.
                if (position == 9) {
                    Toast.makeText(mContext, "输入完毕", Toast.LENGTH_SHORT).show();
                } else if (position == 11) {
                    //回退一个数字
                    inputLayout.deleteLast();
                } else {
                    //数字则加载
                    inputLayout.append(pwdDigits.get(position));
                }
            }
        });
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.navigation_back, R.id.rechargeBtn, R.id.inputLayout})
    void back(View v) {
        // Clicks on inputLayout also arrive here but match no case, so they do nothing.
        switch (v.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.rechargeBtn:
                // First step: the entry moves to a new instance, and this one finishes so going
                // back from the confirmation does not return to it.
                if (!isNext) {
                    Intent intent = new Intent(mContext, SetPayPwdActivity.class);
                    intent.putExtra("pwd", inputLayout.getValues());
                    intent.putExtra("isNext", true);
                    intent.putExtra("type", type);
                    intent.putExtra("from", from);
                    startActivity(intent);
                    finish();
                } else {
                    // A mismatch only shows a toast and keeps the screen open for another try.
                    if (pwd.equals(inputLayout.getValues())) {
                        submitPwd(pwd);
                    } else {
                        ToastUtil.error(mContext, "两次密码不一致").show();
                    }
                }
                break;
        }
    }

    private void submitPwd(String pwd) {
        // The request is asynchronous, and only onSuccess leaves this screen.
        ApiClient.getInstance().setPayPassword(pwd).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil.success(mContext, response.getInfo()).show();
                // Branches 1 and 2 start their screen for a result through mContext cast to
                // Activity; the default branch starts MyWalletActivity directly.
                switch (from){
                    case 1:
                        Intent intent = new Intent(mContext, MakeCarhActivity.class);
                        ((Activity)mContext).startActivityForResult(intent, 1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(mContext, MlzMakeCarhActivity.class);
                        ((Activity)mContext).startActivityForResult(intent2, 1);
                        break;
                    default:
                        Intent default2 = new Intent(mContext, MyWalletActivity.class);
                        startActivity(default2);
                        break;
                }
                // Runs after each branch above, so this screen always closes once the next one has
                // been started.
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the server message is shown and the screen stays, so the user can
                // submit again.
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    //存放数字
    List<String> pwdDigits = new ArrayList<>();
}
