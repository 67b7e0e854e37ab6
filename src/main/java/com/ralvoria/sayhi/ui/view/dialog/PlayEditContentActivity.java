/*
 * Edits an existing play entry: it loads the entry's cover image, tags, description and location
 * flag from the server, lets the user change them, then sends the edit back. The id comes from the
 * "id" extra. initViews builds the tag grid, loadPlayData fetches the entry, and onDataLoaded
 * fills the views and the selected-tag list. Publishing first compresses and uploads any newly
 * picked image and stores the returned key in servicePath. It then validates the text, joins the
 * tag ids and submits. A shared loading dialog is shown at the start of each request chain and
 * dismissed on every success or failure path.
 */
package com.ralvoria.sayhi.ui.view.dialog;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.bumptech.glide.Glide;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.EditPlayData;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PublishThirdTagAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.EditPlayResponse;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayTagData;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PlayEditContentActivity extends BaseActivity {

  @BindView(R.id.navigation_title) TextView mNavigationTitle;
  @BindView(R.id.activity_publish_play_cover) TextView mPlayCover;
  @BindView(R.id.activity_publish_tag_recyclerview) RecyclerView mTagRecyclerview;
  @BindView(R.id.activity_publish_content) EditText mContentEdit;
  @BindView(R.id.publish_location_img) ImageView mLocationImg;
  @BindView(R.id.activity_publish_add) ImageView mAdd;
  /**
   * Replaced by the server's tag list in onDataLoaded, which is also the list given to the
   * adapter. The click handler indexes into it by adapter position, so both must stay the same
   * list.
   */
  private ArrayList<PublishPlayTagData> tagList = new ArrayList<>();
  /**
   * Holds at most five ids, in the order they were picked; that order is the order in the
   * submitted comma string.
   */
  private ArrayList<Integer> selectedTagIds = new ArrayList<>();
  private PublishThirdTagAdapter tagAdapter;
  private EditPlayData playData;
  /**
   * -1 when the extra is missing.
   */
  private int playId;

  /**
   * Set only by a gallery pick. When it is non-empty, publish compresses and uploads this file
   * before submitting.
   */
  private String localImagePath;
  /**
   * Starts as the server's stored service_path and is overwritten by the upload key when a new
   * image is sent. It is passed unchanged to editPlay.
   */
  private String servicePath;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_play_third);
    ButterKnife.bind(this);
    // initViews must run first: it reads playId, which the request needs, and creates tagAdapter,
    // which onDataLoaded fills.
    initViews();
    loadPlayData();
  }

  private void loadPlayData() {
    LoadingDialog.show(mContext);
    ApiClient.getInstance()
        .editPlayGame(playId)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.<EditPlayData>handleResult())
        .subscribeWith(new NetworkSubscriber<EditPlayData>() {
          @Override protected void onHandleSuccess(EditPlayData response) {
            onDataLoaded(response);
          }

          @Override protected void onHandleError(int errorCode, String errorMessage) {
            ToastUtil.error(mContext, "获取数据失败").show();
            LoadingDialog.dismiss();
          }
        });
  }

  /**
   * Runs on the main thread after the fetch. It is also the success path that dismisses the
   * loading dialog shown by loadPlayData.
   */
  protected void onDataLoaded(EditPlayData response) {
    playData = response;
    tagList = playData.tag;
    // Glide rejects loads for a destroyed activity, so the image is skipped once the activity is
    // finishing.
    if (!isFinishing()) {
      Glide.with(this)
          .load(playData.image_path)
          .placeholder(R.drawable.btn_publish_play_third_add_image)
          .into(mAdd);
    }
    tagAdapter.setData(playData.tag);
    tagAdapter.notifyDataSetChanged();
    servicePath = playData.service_path;
    // The server marks preselected tags with is_select 1; their ids seed the selection that the
    // tag clicks then toggle.
    if (tagList != null) {
      for (PublishPlayTagData data : tagList) {
        if (data.is_select == 1) {
          selectedTagIds.add(data.id);
        }
      }
    }
    mContentEdit.setText(playData.content);
    // Selected means an is_display_position of 0. submitEdit maps selected back to 0, so an
    // unchanged entry sends its original value.
    mLocationImg.setSelected(playData.is_display_position == 0);
    LoadingDialog.dismiss();
  }

  private void initViews() {
    playId = getIntent().getIntExtra("id", -1);
    mContentEdit.setBackground(DrawableUtil.createRoundedBackground((float) DensityUtil2.dp2px(this, 4.0F),
        Color.rgb(241, 241, 241)));
    tagAdapter = new PublishThirdTagAdapter(this, R.layout.item_publish_tag);
    tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

      // A tap toggles a tag. Removing a selected tag always works, while adding a sixth is refused
      // with a toast. For example, with five ids chosen, tapping a chosen tag leaves four and
      // tapping an unchosen one leaves five.
      @Override public void onItemClick(View view, int position) {
        PublishPlayTagData data = tagList.get(position);
        if (selectedTagIds.contains(data.id)) {
          // Integer.valueOf makes this remove the element by value; remove(int) would remove by
          // index instead.
          selectedTagIds.remove(Integer.valueOf(data.id));
          data.is_select = 0;
        } else if (selectedTagIds.size() == 5) {
          ToastUtil.error(mContext, "最多选择五个标签").show();
        } else {
          selectedTagIds.add(data.id);
          data.is_select = 1;
        }
        // is_select is changed on the shared list item as well, so the adapter redraws the new
        // state.
        tagAdapter.notifyDataSetChanged();
      }
    });

    // Four tags per row. Nested scrolling is off so the grid scrolls with its parent instead of on
    // its own.
    mTagRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
    mTagRecyclerview.setNestedScrollingEnabled(false);
    mTagRecyclerview.setAdapter(tagAdapter);
  }

  @OnClick({
      R.id.activity_publish_add, R.id.activity_publish_play_cover,
      R.id.activity_publish_play_sample, R.id.activity_publish_play_next, R.id.navigation_back,
      R.id.publish_location, R.id.publish_location_img
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.navigation_back:
        finish();
        break;
      case R.id.activity_publish_add:
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result for the permission. Only a grant opens the gallery. A
        // denial that Android would still let the app ask about again gets one hint, and a
        // permanent denial gets another.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
          if (permission.granted) {
            pickImage();
          } else if (permission.shouldShowRequestPermissionRationale) {
            ToastUtil.info(mContext, getString(R.string.please_give_permission)).show();
          } else {
            ToastUtil.info(mContext, getString(R.string.please_give_storage_permission)).show();
          }
        });
        break;
      case R.id.publish_location:
        // Toggles whether the location is shown; the state is read only when submitting.
        mLocationImg.setSelected(!mLocationImg.isSelected());
        mLocationImg.setSelected(mLocationImg.isSelected());
        break;
      case R.id.activity_publish_play_sample:
        // Opens a sample page in the in-app web view.
        startActivity(
            new Intent(this, CommonWebViewActivity.class).putExtra("url",
                "https://api.playhub.example/h5/adder_example"));
        break;

      case R.id.activity_publish_play_next:
        publish();
        break;
    }
  }

  /**
   * Called with the loading dialog already showing, directly from publish or after an upload.
   * Empty or whitespace-only text dismisses the dialog and stops before any request is made.
   */
  private void submitPlay() {
    String content = mContentEdit.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      ToastUtil.error(this, "请输入描述内容").show();
      LoadingDialog.dismiss();
      return;
    }
    StringBuilder stringBuilder = new StringBuilder("");
    // Joins the ids with commas and no trailing comma; for example, ids 3, 7 and 12 become
    // "3,7,12".
    for (int i = 0; i < selectedTagIds.size(); i++) {
      stringBuilder.append(selectedTagIds.get(i)).append(i != (selectedTagIds.size() - 1) ? "," : "");
    }

    String coverPath = "";
    submitEdit(content, stringBuilder, coverPath);
  }

  private void submitEdit(String content, StringBuilder stringBuilder, String coverPath) {
    // The location flag is inverted here: a selected location image sends 0 and an unselected one
    // sends 1.
    ApiClient.getInstance()
        .editPlay(content, playId, servicePath, stringBuilder.toString(), coverPath,
            mLocationImg.isSelected() ? 0 : 1)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.<EditPlayResponse>handleResult())
        .subscribeWith(new NetworkSubscriber<EditPlayResponse>() {
          @Override protected void onHandleSuccess(EditPlayResponse response) {
            onSubmitted(response);
          }

          @Override protected void onHandleError(int errorCode, String errorMessage) {
            ToastUtil.error(mContext, "修改失败").show();
            LoadingDialog.dismiss();
          }
        });
  }

  /**
   * The loading dialog is dismissed first. A null response closes the screen at once; otherwise
   * the screen closes when the popup is dismissed.
   */
  protected void onSubmitted(EditPlayResponse response) {
    LoadingDialog.dismiss();
    if (response == null) {
      finish();
    } else {
      showConfirmPopup(response.qq, response.getIntro());
    }
  }

  /**
   * Full-screen confirmation popup showing the intro text and a group number from the response.
   * Any dismissal, whether a tap on the backdrop, the confirm button or a touch outside, reaches
   * the dismiss listener and finishes the activity.
   */
  private void showConfirmPopup(final String qq, String intro) {
    View contentView =
        View.inflate(PlayEditContentActivity.this, R.layout.popup_publish_confirm, null);
    TextView introTv = (TextView) contentView.findViewById(R.id.tv_intro);
    introTv.setText(intro);
    final PopupWindow pop =
        new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    pop.setOnDismissListener(() -> {
      if (pop.isShowing()) {
        pop.dismiss();
      }
      finish();
    });
    TextView qqEtv = (TextView) contentView.findViewById(R.id.qq);
    qqEtv.setText(String.format("群号:%s", qq));
    // Copies the raw number, without the label shown in the text view, to the clipboard. The copy
    // button handles its own click, so copying does not dismiss the popup.
    contentView.findViewById(R.id.copy).setOnClickListener(v -> {
      ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
      cmb.setPrimaryClip(ClipData.newPlainText("qq", qq));
      ToastUtil.success(mContext, "复制成功").show();
    });
    contentView.setOnClickListener(v -> {
      if (pop.isShowing()) pop.dismiss();
    });
    contentView.findViewById(R.id.confirm).setOnClickListener(v -> {
      if (pop.isShowing()) pop.dismiss();
    });
    pop.setAnimationStyle(R.style.PopupDimAnimation);
    // Focusable and outside-touchable let the back key and outside touches dismiss the popup,
    // which also finishes the activity.
    pop.setFocusable(true);
    pop.setTouchable(true);
    pop.setOutsideTouchable(true);
    pop.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
  }

  /**
   * The loading dialog shown here is dismissed by whichever step ends the chain: a compression
   * error, an upload failure, empty text, or the edit request's result.
   */
  private void publish() {
    LoadingDialog.show(mContext, "发布中");
    if (!TextUtils.isEmpty(localImagePath)) { //compress and upload image
      Luban.with(mContext)
          .load(new File(localImagePath))
          .setCompressListener(new OnCompressListener() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(File file) {
              UploadManager uploadManager = UploadHost.newUploadManager();
              // On an OK response, the "key" field of the result becomes servicePath before
              // submitPlay runs, so the edit refers to the newly uploaded image. Any exception
              // inside the callback is reported and the loading dialog is closed.
              uploadManager.put(file, null, AppConfig.uploadToken, (s, responseInfo, jsonObject) -> {
                try {
                  if (responseInfo.isOK()) {
                    servicePath = jsonObject.optString("key");
                    submitPlay();
                  } else {
                    LoadingDialog.dismiss();
                    ToastUtil.error(mContext, "上传图片失败").show();
                  }
                } catch (Exception e) {
                  LoadingDialog.dismiss();
                  ToastUtil.error(mContext, "上传图片失败:" + e.toString()).show();
                }
              }, null);
            }

            @Override public void onError(Throwable e) {
              ToastUtil.error(mContext, "onError:" + e.toString()).show();
              LoadingDialog.dismiss();
            }
          })
          .launch();
    } else { //publish play directly
      submitPlay();
    }
  }

  /**
   * Opens a single-image picker, using request code 100 if the permission still has to be asked
   * for. The chosen image is only previewed and remembered here; it is compressed and uploaded
   * later, in publish.
   */
  void pickImage() {
    if (PermissionCheckUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
        "请授予读写外部存储的权限", 100)) {
      RxGalleryFinal.with(this)
          .image()
          .radio()
          .imageLoader(ImageLoaderType.GLIDE)
          .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
              handleImageResult(imageRadioResultEvent);
            }

            protected void handleImageResult(ImageRadioResultEvent imageRadioResultEvent)
                throws Exception {
              // Ignores an empty event, a missing result or a blank path, so a cancelled pick
              // keeps the previous image and localImagePath.
              if (imageRadioResultEvent != null
                  && imageRadioResultEvent.getResult() != null
                  && !TextUtils.isEmpty(imageRadioResultEvent.getResult().getOriginalPath())) {
                if (!isFinishing()) {
                  Glide.with(PlayEditContentActivity.this)
                      .load(imageRadioResultEvent.getResult().getOriginalPath())
                      .placeholder(R.drawable.btn_publish_play_third_add_image)
                      .into(mAdd);
                }
                localImagePath = imageRadioResultEvent.getResult().getOriginalPath();
              }
            }
          }).openGallery();
    }
  }
}
