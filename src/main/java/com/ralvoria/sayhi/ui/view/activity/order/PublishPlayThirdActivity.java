/*
 * Builds the last step of publishing a play listing: an optional or required cover image, up to
 * five tags, a description and a location flag, sent along with the ids in the "request_data"
 * intent extra. Tags are fetched for the request's category into tagList and toggled into
 * selectedTagIds by taps on the grid. Pressing next runs uploadCoverAndSubmit, which compresses a
 * picked image with Luban and uploads it with Qiniu to get uploadKey, then calls submit, which
 * validates and calls requestPublish; with no cover it goes straight to submit. A loading dialog
 * is shown before this chain, and each failure path and the server reply dismiss it. A non-null
 * reply opens a popup with a group number, and closing that popup, or a null reply, finishes this
 * screen and the earlier publishing screens.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PublishThirdTagAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.EditPlayResponse;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayRequestData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayTagData;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishPlayThirdActivity extends BaseActivity {

    @BindView(R.id.activity_publish_add)
    ImageView mSkillAdd;
    @BindView(R.id.activity_publish_tag_recyclerview)
    RecyclerView mTagRecyclerview;
    @BindView(R.id.activity_publish_content)
    EditText mContentEdit;
    @BindView(R.id.activity_publish_play_sample)
    View mSample;
    @BindView(R.id.publish_location_img)
    ImageView mLocationImg;
    private PublishThirdTagAdapter tagAdapter;
    /**
     * Local path of the image picked in the gallery, or null if none was picked;
     * uploadCoverAndSubmit uses it both to decide whether a cover is needed and as the file to
     * compress.
     */
    private String coverPath;
    /**
     * Key returned by the Qiniu upload; it stays null when no cover was uploaded and is passed to
     * releasePlay as is.
     */
    private String uploadKey;
    /**
     * Ids and flags carried over from the earlier publishing screens; initView reads it from the
     * intent and finishes the screen when it is null.
     */
    private PublishPlayRequestData requestData;

    /**
     * Tags in adapter order; the click handler indexes this list by adapter position, which only
     * lines up because the adapter is given this same list.
     */
    private ArrayList<PublishPlayTagData> tagList = new ArrayList<>();
    /**
     * Chosen tag ids in tap order, capped at five; submit joins them into the comma list sent to
     * the server.
     */
    private ArrayList<Integer> selectedTagIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play_third);
        ButterKnife.bind(this);

        // initView has to run first because it reads requestData from the intent; when that is
        // missing it has already called finish, and the return skips the tag request.
        initView();
        if (requestData == null) {
            return;
        }
        loadTags();
    }

    private void loadTags() {
        // Tags depend on the category from the previous step. The results are appended to tagList
        // rather than replacing it, so calling this twice would duplicate every tag.
        ApiClient.getInstance().getPublishTagList(requestData.category_id).enqueue(new ApiCallback<ApiResponse<List<PublishPlayTagData>>>() {
            @Override
            public void onSuccess(ApiResponse<List<PublishPlayTagData>> response) {
                tagList.addAll(response.getT());
                tagAdapter.setData(tagList);
                tagAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String err) {
                ToastUtil.error(mContext, err).show();
            }
        });
    }

    private void initView() {
        setNaviTitle("发布教学");
        // The extra must be a Serializable PublishPlayRequestData under the key "request_data";
        // any other value makes the cast fail.
        requestData = (PublishPlayRequestData) getIntent().getSerializableExtra("request_data");
        if (requestData == null) {
            ToastUtil.error(this, "参数错误").show();
            finish();
            return;
        }
        // Light grey background with 4dp rounded corners, converted to pixels for the current
        // density.
        mContentEdit.setBackground(DrawableUtil.createRoundRectDrawable((float) DensityUtil2.dp2px(this, 4.0F), Color.rgb(241, 241, 241)));
        tagAdapter = new PublishThirdTagAdapter(this, R.layout.item_publish_tag);
        tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a selected tag deselects it, and tapping an unselected one adds it only
                // while fewer than five are chosen. For example, with five chosen a sixth tap
                // shows a toast and changes nothing, and removing one then frees a slot.
                PublishPlayTagData data = tagList.get(position);
                if (selectedTagIds.contains(data.id)) {
                    // The boxing cast makes remove take the value rather than an index, so id 3
                    // removes the entry 3 and not the fourth element.
                    selectedTagIds.remove((Integer)data.id);
                    // is_select on the shared item is kept in step with selectedTagIds, so the
                    // adapter's item data reflects the selection after the refresh below.
                    data.is_select = 0;
                } else {
                    if (selectedTagIds.size() == 5) {
                        ToastUtil.error(mContext, "最多选择五个标签").show();
                    } else {
                        selectedTagIds.add(data.id);
                        data.is_select = 1;
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
        // Four tags per row; nested scrolling is turned off for the grid.
        mTagRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        mTagRecyclerview.setNestedScrollingEnabled(false);
        mTagRecyclerview.setAdapter(tagAdapter);
    }

    /**
     * One handler for all five clickable views; the binding class routes each view's clicks here.
     */
    @OnClick({R.id.navigation_back, R.id.activity_publish_add, R.id.activity_publish_play_next, R.id.activity_publish_play_sample, R.id.publish_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.activity_publish_add:
                // Storage permission is requested on every tap, and the gallery opens only when it
                // is granted. Otherwise the toast differs by whether the system would still show a
                // rationale.
                new RxPermissions(this)
                        .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                openGallery2();
                            } else {
                                if (permission.shouldShowRequestPermissionRationale) {
                                    ToastUtil.warning(mContext, getString(R.string.please_give_permission)).show();
                                } else {
                                    ToastUtil.warning(mContext, getString(R.string.please_give_storage_permission)).show();
                                }
                            }
                        });
                break;
            case R.id.activity_publish_play_next:
                uploadCoverAndSubmit();
                break;
            case R.id.publish_location:
                // Flips the location toggle; its selected state later picks the last argument of
                // releasePlay.
                if (mLocationImg.isSelected()) {
                    mLocationImg.setSelected(false);
                } else {
                    mLocationImg.setSelected(true);
                }
                mLocationImg.setSelected(mLocationImg.isSelected());
                break;
            case R.id.activity_publish_play_sample:
                // Opens an example page in the shared web view screen.
                startActivity(new Intent(this, CommonWebViewActivity.class)
                .putExtra("url", "https://api.app.example/h5/adder_example"));
                break;
        }
    }

    /**
     * Runs after any upload, so the loading dialog is already showing, and an empty description
     * must dismiss it here. For example, selectedTagIds [3, 7, 12] becomes "3,7,12", and no
     * selection gives an empty string.
     */
    private void submit() {
        String content = mContentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.error(this, "请输入描述内容").show();
            LoadingDialog.dismiss();
            return;
        }
        StringBuilder tags = new StringBuilder("");
        for (int i = 0; i < selectedTagIds.size(); i++) {
            tags.append(selectedTagIds.get(i))
                    .append(i != selectedTagIds.size() - 1 ? "," : "");
        }
        // The qq argument is always sent empty from this screen.
        requestPublish(content, tags, "");
    }

    /**
     * Sends the ids from requestData together with the tag list, description and uploadKey.
     */
    private void requestPublish(String content, StringBuilder tags, String qq) {
        // last argument is 1 when the location toggle is not selected
        ApiClient.getInstance().releasePlay(requestData.game_id, requestData.adder_game_id, requestData.adder_service_id,
                requestData.adder_service_price_id, tags.toString(), content, uploadKey, qq, mLocationImg.isSelected() ? 0 : 1)
                .enqueue(new ApiCallback<ApiResponse<EditPlayResponse>>() {
                    @Override
                    public void onSuccess(ApiResponse<EditPlayResponse> response) {
                        LoadingDialog.dismiss();
                        // The reply decides the exit path: a payload shows the group number popup,
                        // whose dismissal ends the flow, while no payload ends the flow at once.
                        EditPlayResponse data = response.getT();
                        if (data != null) {
                            showQqDialog(data.qq);
                        } else {
                            // Calls finishActivity for the web view screen and the first two
                            // publishing screens, then closes this one.
                            finishActivity(CommonWebViewActivity.class);
                            finishActivity(PublishPlaySecondActivity.class);
                            finishActivity(PublishPlayFirstActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String err) {
                        ToastUtil.error(mContext, err).show();
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Shows a full-screen confirmation popup. Every way of dismissing it goes through the listener
     * below, which closes the whole publishing flow, so the popup is the last thing the user sees
     * here.
     */
    private void showQqDialog(String qq) {
        final View view = LayoutInflater.from(this).inflate(R.layout.popup_publish_confirm, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                finishActivity(CommonWebViewActivity.class);
                finishActivity(PublishPlaySecondActivity.class);
                finishActivity(PublishPlayFirstActivity.class);
                finish();
            }
        });
        TextView qqText = view.findViewById(R.id.qq);
        // The number is shown after a fixed text label.
        qqText.setText("群号:" + qq);

        view.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the number under the label "qq"; the popup stays open after copying.
                cm.setPrimaryClip(ClipData.newPlainText("qq", qq));
                ToastUtil.success(mContext, "复制成功").show();
            }
        });
        // A tap on the popup's background dismisses it, while child views with their own
        // listeners, such as copy, handle their own taps.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(R.style.PopupDimAnimation);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Being focusable and outside-touchable lets the back key and touches outside close the
        // popup, which also triggers the dismiss listener and finishes the flow.
        popupWindow.setOutsideTouchable(true);
        // Drawn over the whole window from the top-left corner of the decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private void uploadCoverAndSubmit() {
        // A cover is required only when has_upload is 1; otherwise the listing can be published
        // without one.
        if (requestData.has_upload == 1 && TextUtils.isEmpty(coverPath)) {
            ToastUtil.warning(this, "请上传技能封面照").show();
            return;
        }
        LoadingDialog.show(mContext, "发布中");
        if (!TextUtils.isEmpty(coverPath)) {
            // Luban writes a compressed copy, and onSuccess receives that copy for upload instead
            // of the original file.
            Luban.with(mContext).load(new File(coverPath)).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    UploadManager uploadManager = UploadHost.newUploadManager();
                    // The null key lets the storage service choose the key, which is then read
                    // from the JSON reply. The token comes from AppConfig.
                    uploadManager.put(file, null, AppConfig.uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject jsonObject) {
                            try {
                                if (info.isOK()) {
                                    // optString yields an empty string rather than null if the
                                    // reply has no key field.
                                    uploadKey = jsonObject.optString("key");
                                    submit();
                                } else {
                                    LoadingDialog.dismiss();
                                    ToastUtil.error(mContext, "上传图片失败").show();
                                }
                            } catch (Exception e) {
                                LoadingDialog.dismiss();
                                ToastUtil.error(mContext, "上传图片失败:" + e.toString()).show();
                            }
                        }
                    }, null);
                }

                @Override
                public void onError(Throwable e) {
                    // Compression failed, so nothing was uploaded and the dialog must be closed
                    // here.
                    ToastUtil.error(mContext, "onError:" + e.toString()).show();
                    LoadingDialog.dismiss();
                }
            }).launch();
        } else {
            // No cover was picked, so uploadKey keeps its current value: null, or the key from an
            // earlier upload if a previous attempt stopped at the empty-description check.
            submit();
        }
    }


    /**
     * Opens a single-image picker that uses Glide for thumbnails; the result arrives through the
     * subscribed disposable.
     */
    void openGallery2() {
        RxGalleryFinal.with(this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        // In single-select mode the event is an ImageRadioResultEvent, so the cast
                        // matches what radio() delivers.
                        handleResult((ImageRadioResultEvent) o);
                    }

                    protected void handleResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        if (imageRadioResultEvent != null
                                && imageRadioResultEvent.getResult() != null
                                && !TextUtils.isEmpty(imageRadioResultEvent.getResult().getOriginalPath())) {
                            // Skips the preview when the activity is going away, since Glide
                            // cannot load into a destroyed activity; the path is still stored
                            // either way.
                            if (!isFinishing()) {
                                Glide.with(PublishPlayThirdActivity.this).load(imageRadioResultEvent.getResult().getOriginalPath()).
                                        placeholder(R.drawable.addaphoto).into(mSkillAdd);
                            }
                            coverPath = imageRadioResultEvent.getResult()
                                    .getOriginalPath();
                        }
                    }
                })
                .openGallery();

    }
}
