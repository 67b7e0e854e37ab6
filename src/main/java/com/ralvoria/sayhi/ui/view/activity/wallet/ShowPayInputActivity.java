/*
 * Shows a numeric keypad for entering a payment password and checks the password with the server.
 * onCreate fills a three-column grid with twelve key labels, and the position of each tapped key
 * drives InputLayout. Once InputLayout reports a complete entry, submitPayPassword sends its value
 * and reports the outcome through showResultDialog. The single resultDialog is shared by the
 * network callbacks, the delayed dismiss and closePage, which dismisses it before finishing.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.widget.InputLayout;
import com.ralvoria.sayhi.widget.PwdItemDecoration;

import java.util.ArrayList;
import java.util.List;

public  class ShowPayInputActivity extends BaseActivity {

    @BindView(R.id.backbtn)
    ImageButton backbtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Request code used when the forgotten-password link opens CheckPhoneActivity.
     */
    public static int checkPhoneRequestCode = 1;

    @BindView(R.id.inputLayout)
    InputLayout inputLayout;
    private DialogHelper resultDialog;
    /**
     * Created while the activity is constructed on the main thread, so the dismiss it posts also
     * runs on that thread.
     */
    private final Handler dismissHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_paydialog);
        ButterKnife.bind(this);
        recyclerview.addItemDecoration(new PwdItemDecoration());
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Labels "1" to "9" fill positions 0 to 8, position 9 comes next, "0" is at position 10
        // and position 11 is last, giving four rows of three.
        List<String> datas = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            datas.add(i + "");
        }
        datas.add("完成");
        datas.add("0");
        datas.add("后退");
        GridPwdAdapter pwdAdapter = new GridPwdAdapter(mContext, R.layout.item_grid_pwd, datas);
        pwdAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 9 is ignored, position 11 removes the last digit, and every other
                // position appends its own label; for example, tapping position 10 appends "0".
                if (position != 9) {
                    if (position == 11) {
                        inputLayout.deleteLast();
                    } else {
                        inputLayout.append(datas.get(position));
                    }
                }
            }
        });
        recyclerview.setAdapter(pwdAdapter);
        inputLayout.setOnAddComppliteListener(new InputLayout.OnCompleteListener() {
            @Override
            public void onComplete(boolean complite) {
                // Only a true flag submits, so a partial entry sends nothing.
                if (complite) {
                    submitPayPassword(inputLayout.getValues());
                }
            }
        });
    }


    @OnClick({R.id.backbtn, R.id.forgetTv})
    void click(View view) {
        switch (view.getId()) {
            case R.id.backbtn:
                closePage();
                break;
            case R.id.forgetTv:
                Intent intent = new Intent(mContext, CheckPhoneActivity.class);
                // The intent is sent with the request code before this screen finishes.
                startActivityForResult(intent,checkPhoneRequestCode);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        closePage();
    }

    /**
     * Shared by the back button and system back. Dismissing first keeps a visible dialog from
     * staying attached to a finishing activity, which Android reports as a leaked window. The
     * pending transition replaces the default exit with the slide-out animation.
     */
    private void closePage() {
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        finish();
        overridePendingTransition(0, R.anim.activity_bottom_out);
    }



    private void submitPayPassword(String pwd) {
        showloadingDialog();
        ApiClient.getInstance().checkPassword(pwd).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                dismissLoading();
                showResultDialog(true, "提示", response.getInfo());
                // Set before closePage finishes the activity, so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                closePage();


            }

            @Override
            public void onError(String error) {
                // Clearing the entry after a rejection makes the user type the whole password
                // again.
                inputLayout.clear();
                dismissLoading();
                showResultDialog(false, "提示", error);
            }
        });
    }

    private void showResultDialog(boolean result, String title, String msg) {
        // Built once and reused, so later calls only rewrite its title, message and icon.
        if (resultDialog == null) {
            DialogHelper.Builder builder = new DialogHelper.Builder(mContext);
            resultDialog = builder.setLayoutRes(R.layout.dialog_result)
                    .build();

        }
        View view = resultDialog.getContentView();
        TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
        TextView resutlTv = (TextView) view.findViewById(R.id.resutlTv);
        titleTv.setText(title);
        resutlTv.setText(msg);
        Drawable drawable = mContext.getResources()
                .getDrawable(result ? R.drawable.dialog_suc : R.drawable.dialog_fai);
        // setCompoundDrawables uses the drawable's bounds exactly as given, so they must be set to
        // the intrinsic size or the icon is not drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        resutlTv.setCompoundDrawables(null, drawable, null, null);
        resultDialog.show();
        // Every call cancels any earlier pending dismiss and posts its own 2000 ms dismiss.
        dismissHandler.removeCallbacksAndMessages(null);
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (resultDialog != null)
                    resultDialog.dismiss();
            }
        }, 2000);
    }
}
