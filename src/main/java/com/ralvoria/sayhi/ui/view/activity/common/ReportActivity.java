/*
 * Lets the user write a complaint about an item whose numeric id arrives in the "id" Intent extra,
 * then submits it through ApiClient. initReport runs once from onCreate. With a valid id it sets
 * the title, swaps the back icon for a close icon and starts a live character counter; without one
 * it only shows an error toast. The report button trims the text and rejects an empty result; on
 * server success it shows the server's message and closes.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.navigation_back) ImageButton mBack;
    @BindView(R.id.report_count) TextView mCount;
    @BindView(R.id.report_edit) EditText mEdit;

    private  int reportId;
    private  String reportType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        initReport();
    }

    private void initReport() {
        // The id is read with -1 as the default, so -1 stands for a missing id. The assignment
        // inside the condition stores the value in reportId before the test.
        if (null != getIntent() && (reportId = getIntent().getIntExtra("id", -1)) != -1) {
            setNaviTitle("举报");
            reportType =getIntent().getStringExtra("type");
            mBack.setImageResource(R.drawable.btn_close);
            mEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        mCount.setText(s.toString().length() + "/1000");
                    }
                }
            });
        } else {
            ToastUtil.error(this, "ID错误").show();
        }
    }

    @OnClick({R.id.navigation_back, R.id.report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.report:
                // Because of the trim, input made only of spaces counts as empty and is rejected
                // with a toast before any request is sent.
                final String text = mEdit.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.error(mContext, "请输入举报内容").show();
                    return;
                }
                // The id is sent as its decimal string. On error the message is toasted and the
                // screen stays open, so the text can be sent again.
                ApiClient.getInstance().submitComplaint(text,reportId+"").enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        ToastUtil.success(mContext, apiResponse.getInfo()).show();
                        finish();
                    }

                    @Override
                    public void onError(String exception) {
                        ToastUtil.error(mContext, exception).show();
                    }
                });

                break;
        }
    }
}
