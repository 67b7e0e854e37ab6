/*
 * Shows a feedback form for one order: it loads the appeal reasons for the order id from the
 * starting intent into a checkable list, then collects one reason, a note, a phone number and
 * optional images, and sends them with submitAppeal. The click handler checks the reason and phone
 * first. With no images queued it submits at once; otherwise uploadAndSubmit uploads the images
 * and repeats the checks in its success callback before joining the uploaded paths. The shared
 * appeals list feeds the adapter, and both submit paths use it to turn a checked position into an
 * appeal id. A failed upload opens a popup that can retry it.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.lhalcyon.adapter.helper.OnItemClickListener;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.event.AppealEvent;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.SingleChoiceAdapter2;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;
import com.ralvoria.sayhi.widget.editorview.CaculateEditLayout;
import com.ralvoria.sayhi.widget.editorview.EditParams;
import com.ralvoria.sayhi.widget.fileupload.FileChooseContainer;
import com.ralvoria.sayhi.widget.fileupload.UploadFile;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFeedBackActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.reasonList)
    RecyclerView reasonList;
    @BindView(R.id.reasonEditLayout)
    CaculateEditLayout reasonEditLayout;
    @BindView(R.id.publish_image)
    FileChooseContainer mImageChoose;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    private SingleChoiceAdapter2 adapter;
    /**
     * Filled only by loadAppealReasons. Positions reported by adapter.getCheckedItems() are used
     * as indices into this list, so they must line up with the adapter's rows.
     */
    private List<AppealData> appeals = new ArrayList<>();
    private Intent intent;
    /**
     * Set to 0 when the intent has no "orderId" extra. The same value is used to load the reasons
     * and to submit.
     */
    private int orderId;
    /**
     * Replaced by the file list returned from a successful upload. Each entry's path becomes part
     * of the images string.
     */
    private ArrayList<UploadFile> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsorder);
        ButterKnife.bind(this);
        intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        navigationTitle.setText("问题反馈");

        // The supplementary note is limited to 100 characters through these edit parameters.
        EditParams params = new EditParams.EditParamsBuilder().maxLength(100).hint("输入补充说明").hintColor(R.color.colorhint).build();
        reasonEditLayout.setEditTextParam(params);
        reasonList.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are inflated from item_order_reason_single, and R.id.checkbox is their checkable
        // view. This config drives the checked state that getCheckedItems returns.
        LayoutHelper.Config config = new LayoutHelper.Builder().checkableViewId(R.id.checkbox).choiceMode(1).layoutId(R.layout.item_order_reason_single).build();
        adapter = new SingleChoiceAdapter2(config, appeals);
        adapter.setOnItemClickListener(reasonList, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position) {
            }
        });
        reasonList.setAdapter(adapter);
        // The request is asynchronous, so the list stays empty until it answers. A submit before
        // then fails the reason check.
        loadAppealReasons(orderId);
    }

    /**
     * Validation here runs only after the upload succeeds, so images are uploaded before the
     * reason and phone are re-checked. If a check fails, those uploads are not submitted.
     */
    private void uploadAndSubmit() {
        mImageChoose.startUpload(new FileChooseContainer.ImageChooseListener() {
            @Override
            public void onUploadSuccess(ArrayList<UploadFile> files) {
                OrderFeedBackActivity.this.selectedImages = files;
                SparseBooleanArray ids = adapter.getCheckedItems();
                int appealId = -1;
                if (ids.size() != 0) {
                    // Scans the checked entries in key order and stops at the first one that is
                    // true. For example, if only row 2 is checked, appealId becomes
                    // appeals.get(2).getId(). It stays -1 when nothing is checked.
                    for (int i = 0; i < ids.size(); i++) {
                        int key = ids.keyAt(i);
                        if (ids.get(key)) {
                            // 获取当前选中的appeal
                            appealId = appeals.get(key).getId();
                            break;
                        }
                    }
                    Log.e("AA", "选中问题id: " + appealId);
                }
                if (appealId == -1) {
                    ToastUtil.error(mContext, "请选择反馈原因").show();
                    return;
                }

                String reasonMsg = reasonEditLayout.getEditValue();
                Log.e("AA", "reasonMsg: " + reasonMsg);

                // A null or empty upload result only shows a toast, and nothing is submitted.
                if (OrderFeedBackActivity.this.selectedImages == null ||
                        selectedImages.size() == 0) {
                    ToastUtil.error(mContext, "请选择图片").show();
                } else {
                    // Builds "a,b,c" by appending each path followed by a comma. In this branch
                    // the list has at least one entry, so there is always a trailing comma for
                    // deleteCharAt to remove.
                    StringBuilder imgStr = new StringBuilder();
                    for (int i = 0; i < selectedImages.size(); i++) {
                        String imgPath = selectedImages.get(i).path;
                        imgStr.append(imgPath + ",");
                    }
                    imgStr.deleteCharAt(imgStr.length() - 1);
                    Log.e("AA", "img:" + imgStr);

                    String phone = phoneEdit.getText().toString();
                    // Only an exactly empty string is rejected; a value of spaces passes.
                    if ("".equals(phone)) {
                        ToastUtil.error(mContext, "请填写联系方式").show();
                        return;
                    }
                    Log.e("AA", "phone: " + phone);
                    submitAppeal(orderId, appealId, reasonMsg, phone, imgStr.toString());
                }

            }

            @Override
            public void onUploadFailed(String error) {
                // Upload failure does not submit anything. The popup offers to run uploadAndSubmit
                // again.
                showPublishFailedDialog();
            }
        });

    }

    /**
     * Opens a window-sized popup. A touch on its content view dismisses it; "continue" dismisses
     * it and restarts uploadAndSubmit; "cancel" only dismisses it.
     */
    private void showPublishFailedDialog(){
        View choseView = LayoutInflater.from(this).inflate(R.layout.dialog_publish_failed,null);
        final PopupWindow popupWindow = new PopupWindow(choseView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        choseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });
        choseView.findViewById(R.id.dialog_continue_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
               uploadAndSubmit();
            }
        });
        choseView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        // The background drawable, along with focusable and outside-touchable, lets touches
        // outside the content dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(choseView);
        // Anchored at the decor view's origin with MATCH_PARENT size, so it covers the window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

    }
    @OnClick({R.id.navigation_back, R.id.submitBtn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.submitBtn:
                // 获取被选中的问题
                SparseBooleanArray booleanArray = adapter.getCheckedItems();
                StringBuffer choseAppeal = new StringBuffer("");
                int appealId = -1;
                // Same first-checked lookup as in uploadAndSubmit. With no checked entries the
                // loop does not run and appealId stays -1.
                for (int i = 0; i < booleanArray.size(); i++) {
                    int key = booleanArray.keyAt(i);
                    if (booleanArray.get(key)) {
                        appealId = appeals.get(key).getId();
                        break;
                    }
                }
                if (appealId == -1) {
                    ToastUtil.error(mContext, "请选择反馈原因").show();
                    return;
                }
                Log.e("AA", "选中问题: " + choseAppeal);

                String reasonMsg = reasonEditLayout.getEditValue();
                Log.e("AA", "reasonMsg: " + reasonMsg);

                String phone = phoneEdit.getText().toString();
                if ("".equals(phone)) {
                    ToastUtil.error(mContext, "请填写联系方式").show();
                    return;
                }
                Log.e("AA", "phone: " + phone);
                // With no images queued, the appeal is sent with an empty images string. Otherwise
                // the upload path runs and repeats the reason and phone checks after uploading.
                if (mImageChoose.getUploadCount() <= 0) {
                    submitAppeal(orderId, appealId, reasonMsg, phone, "");
                } else {
                    uploadAndSubmit();
                }

                break;
        }
    }

    private void loadAppealReasons(int orderId) {
        // Appends the response to appeals rather than replacing it, so a second call would add
        // duplicate rows. Errors only show the message.
        ApiClient.getInstance().getAppealList(orderId).enqueue(new ApiCallback<ApiResponse<List<AppealData>>>() {
            @Override
            public void onSuccess(ApiResponse<List<AppealData>> datas) {
                Log.e("AA", "onSuccess: " + datas.toString());
                appeals.addAll(datas.getT());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
            }
        });
    }

    private void submitAppeal(int orderId, int appealId, String reasonMsg, String phone, String images) {
        // The loading dialog is shown before the request and dismissed in both callbacks. On
        // success the activity returns RESULT_OK with its starting intent, finishes, and posts an
        // AppealEvent.
        showloadingDialog();
        ApiClient.getInstance().appealOrderQuery(orderId, appealId, reasonMsg, phone, images).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                Log.e("AA", "onSuccess: " + data.toString());
                dismissLoading();
                ToastUtil.success(mContext, data.getInfo()).show();
                setResult(Activity.RESULT_OK, intent);
                finish();
                EventBus.getDefault().post(new AppealEvent(false));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(mContext, msg).show();
                dismissLoading();
            }
        });

    }
}
