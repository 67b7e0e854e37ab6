/*
 * Backs the screen that creates a chat room: it loads the form data, lets the user pick and
 * compress one cover image, uploads the image and then asks the server to create the room. The
 * imagePath field links the steps: compressImage writes it and uploadAndRelease reads it. Every
 * path in the upload callback calls releaseChatRoom, and a successful release opens the new room
 * and finishes the activity. Either release callback dismisses the loading dialog that
 * uploadAndRelease shows.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.Manifest;
import android.text.TextUtils;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseResponseData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ReleaseChatContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;

import java.io.File;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePresenter extends BasePresenter<ReleaseChatContract.View2>
    implements ReleaseChatContract.Presenter {

  @Inject ApiService apiService;

  /**
   * Holds the path used by the next upload. It holds the picked original until compression
   * finishes, so it stays "" if nothing was picked.
   */
  private String imagePath = "";
  /**
   * The room returned by the last successful release; no other path sets it.
   */
  private ReleaseResponseData releaseResponse;
  /**
   * Key sent as the room image: it starts as the caller's value, and a successful upload replaces
   * it with the returned key.
   */
  private String imageKey;

  @Inject public ReleasePresenter() {
  }

  @Override public void loadReleaseChat() {
    addDisposable(apiService.getReleaseChat()
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.unwrapResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleReleaseChat((ReleaseChatData) data);
          }

          protected void handleReleaseChat(ReleaseChatData releaseChatData) {
            view.showReleaseResult(releaseChatData);
          }

          @Override protected void onHandleError(int code, String message) {
            ToastUtil.error(activity, message).show();
          }
        }));
  }

  @Override public void pickImage() {
    // Storage read permission is requested first. The gallery opens only when permission is
    // granted; a denial shows one of two warnings, depending on whether Android would still show
    // the rationale.
    new com.tbruyelle.rxpermissions2.RxPermissions(activity).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(permission -> {
          if (permission.granted) {
            RxGalleryFinal.with(activity)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                  @Override protected void onEvent(Object o) throws Exception {
                    handleImageResult((ImageRadioResultEvent) o);
                  }

                  protected void handleImageResult(ImageRadioResultEvent imageRadioResultEvent)
                      throws Exception {
                    if (imageRadioResultEvent != null
                        && imageRadioResultEvent.getResult() != null) {
                      // Compression starts only for a non-empty original path from a single-image
                      // pick.
                      String path = imageRadioResultEvent.getResult().getOriginalPath();
                      if (!TextUtils.isEmpty(path)) {
                        view.showError(path);
                        compressImage(path);
                      }
                    }
                  }
                })
                .openGallery();
          } else if (permission.shouldShowRequestPermissionRationale) {
            ToastUtil.warning(activity, activity.getString(R.string.please_give_permission)).show();
          } else {
            ToastUtil.warning(activity, activity.getString(R.string.please_give_storage_permission))
                .show();
          }
        });
  }

  private void compressImage(final String path) {
    if (TextUtils.isEmpty(path)) {
      this.imagePath = path;
    } else {
      // Compression runs asynchronously, so imagePath holds the original until a callback runs.
      this.imagePath = path;
      // Luban writes a compressed copy. If that copy exists on success, imagePath switches to it;
      // otherwise imagePath stays on the original.
      Luban.with(activity).load(new File(path)).setCompressListener(new OnCompressListener() {
        @Override public void onStart() {
        }

        @Override public void onSuccess(File file) {
          if (file != null && file.exists()) {
            imagePath = file.getAbsolutePath();
          } else {
            ToastUtil.error(activity, "压缩失败").show();
            imagePath = path;
          }
        }

        // On failure imagePath keeps the original path that was set before launch.
        @Override public void onError(Throwable e) {
          ToastUtil.error(activity, "压缩失败:" + e.toString()).show();
          LoadingDialog.dismiss();
        }
      }).launch();
    }
  }

  @Override
  public void uploadAndRelease(final String title, String imageKey, final int char_code,
      final String category_id) {
    LoadingDialog.show(activity);
    this.imageKey = imageKey;
    final UploadManager uploadManager = UploadHost.newUploadManager();
    // The upload reads imagePath at the moment of the call, so if compression has not finished
    // yet, the original file is sent.
    uploadManager.put(imagePath, null, AppConfig.qiniuToken, (key, info, response) -> {
      try {
        if (info.isOK()) {
          // Only a successful upload replaces the key with the one in the upload response; a
          // failed upload or a thrown exception goes ahead with the key the caller passed in.
          this.imageKey = response.optString("key");
          releaseChatRoom(title, this.imageKey, char_code, category_id);
        } else {
          releaseChatRoom(title, this.imageKey, char_code, category_id);
        }
      } catch (Exception e) {
        releaseChatRoom(title, this.imageKey, char_code, category_id);
      }
    }, null);
  }

  @Override
  public void releaseChatRoom(String title, String imageKey, int char_code, String category_id) {
    // This call is queued with an ApiCallback instead of the Rx chain used elsewhere, so it is not
    // added to the presenter's disposables.
    ApiClient.getChatApi()
        .releaseChatRoom(title, char_code, imageKey, category_id)
        .enqueue(new ApiCallback<ApiResponse<ReleaseResponseData>>() {
          @Override public void onSuccess(ApiResponse<ReleaseResponseData> response) {
            LoadingDialog.dismiss();
            // A response without data only dismisses the dialog and leaves the user on this
            // screen.
            if (response != null && response.getT() != null) {
              releaseResponse = response.getT();
              GoingChatRoomActivity.start(activity, releaseResponse.id);
              activity.finish();
            }
          }

          @Override public void onError(String msg) {
            ToastUtil.error(activity, msg).show();
            LoadingDialog.dismiss();
          }
        });
  }
}
