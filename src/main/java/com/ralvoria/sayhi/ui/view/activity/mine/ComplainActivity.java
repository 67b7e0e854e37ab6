/*
 * Lets the user write a complaint of up to 150 characters, pick a complaint type from a
 * server-loaded list, and submit both. onCreate binds the views, sets up the editor and spinner
 * around an empty list shared with the adapter, and then requests the types. The success callback
 * refills that same list in place and notifies the adapter. submit checks the text, its length and
 * the selection in turn, and only then does submitComplaint send the chosen type's id, closing the
 * screen on success.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.SpinnerListAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.ComplaintTypeData;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.sayhi.widget.editorview.CaculateEditLayout;
import com.ralvoria.sayhi.widget.editorview.EditParams;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends BaseActivity {

    @BindView(R.id.navigation_title)
    TextView titleView;
    @BindView(R.id.complain_suggestion)
    CaculateEditLayout suggestion;
    @BindView(R.id.complain_spinner)
    Spinner spinner;

    /**
     * This list is handed to the adapter when the adapter is created. Afterwards it is only
     * changed in place (clear, addAll), each time followed by notifyDataSetChanged, and never
     * reassigned.
     */
    private List<ComplaintTypeData> complaintTypes = new ArrayList<>();
    private SpinnerListAdapter complaintTypeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain2);
        // Must follow setContentView so the annotated fields can find their views; every later use
        // of titleView, suggestion and spinner depends on it.
        ButterKnife.bind(this);
        titleView.setText(R.string.i_want_to_complain);
        // The 150 limit here matches the length check in submit.
        EditParams param = new EditParams.EditParamsBuilder()
                .maxLength(150)
                .hint(mContext.getString(R.string.input_your_suggestion))
                .hintColor(R.color.colorhint)
                .build();
        suggestion.setEditTextParam(param);
        spinner.setPopupBackgroundResource(R.drawable.spinner_bg);
        // 45 dp is converted to pixels for the screen density, so the drop-down opens the same
        // visual distance below the spinner on every device.
        spinner.setDropDownVerticalOffset(DensityUtil2.dp2px(mContext, 45));
        complaintTypeAdapter = new SpinnerListAdapter(mContext, complaintTypes, R.layout.item_layout);
        spinner.setAdapter(complaintTypeAdapter);
        // Runs last, after the adapter is attached, so the callback's notifyDataSetChanged updates
        // the spinner that is already showing.
        loadComplaintTypes();
    }

    private void loadComplaintTypes() {
        ApiClient.getInstance().getComplaintTypes().enqueue(new ApiCallback<ApiResponse<List<ComplaintTypeData>>>() {
            @Override
            public void onSuccess(ApiResponse<List<ComplaintTypeData>> model) {
                List<ComplaintTypeData> types = model.getT();
                // A null payload leaves the current list as it is. An empty payload clears it,
                // after which submit rejects every selection.
                if(types != null) {
                    complaintTypes.clear();
                    complaintTypes.addAll(types);
                    complaintTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    @OnClick(R.id.navigation_back)
    void back() {
        finish();
    }

    @OnClick(R.id.complain_submit)
    void submit() {
        String value = suggestion.getEditValue();
        // Only the first failing check shows a message. A selection is rejected when its position
        // is below 0 (the spinner has no items) or not below the list size. For example, before
        // the types arrive the size is 0, so every position fails.
        if(TextUtils.isEmpty(value)) {
            ToastUtil.error(getApplicationContext(), "意见内容必填").show();
        } else if(value.length() > 150) {
            ToastUtil.error(getApplicationContext(), "内容超过150字").show();
        } else if(spinner.getSelectedItemPosition() < 0
                || spinner.getSelectedItemPosition() >= complaintTypes.size()) {
            ToastUtil.error(getApplicationContext(), "请选择投诉类型").show();
        } else {
            // The server receives the type's id field, not its position in the spinner.
            submitComplaint(value, complaintTypes.get(spinner.getSelectedItemPosition()).id);
        }
    }

    private void submitComplaint(String content, int type) {
        ApiClient.getInstance().submitOpinion(content, type).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The success text comes from the response's info field. The screen closes only on
                // success, so after an error the typed text stays for another try.
                ToastUtil.success(getApplicationContext(), apiResponse.getInfo()).show();
                finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }
}
