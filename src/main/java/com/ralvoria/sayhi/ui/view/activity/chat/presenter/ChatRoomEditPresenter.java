/*
 * Edits an existing chat room: it loads the room's settings, lets the user pick one cover image
 * from the gallery once storage permission is granted, compresses it, uploads it to Qiniu and
 * saves the settings. coverPath is the state these steps share: compressCover's callback writes
 * it, and uploadCover reads it later. uploadCover opens a loading dialog and always ends in
 * saveChatRoom, and each branch of saveChatRoom dismisses that dialog. Both server calls go
 * through dataManager and are registered with addDisposable.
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
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.EditChatRoomResponse;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatManageContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatRoomEditPresenter extends BasePresenter<ChatManageContract.View2>

	implements ChatManageContract.Presenter {

	/**
	 * Path that uploadCover sends. It stays null until compressCover sets it, and the compress
	 * callbacks then write either the compressed file or the picked path.
	 */
	private String coverPath;//包括原图

	/**
	 * activity and dataManager are still unset when this runs;
	 * ChatRoomEditPresenterMembersInjector fills them in after construction.
	 */
	@Inject
	ChatRoomEditPresenter() {
	}

	@Override
	public void loadChatManage(final int id) {
		// The response is unwrapped on the main thread and its payload goes to the view; a failure
		// only shows a toast with the server message.
		addDisposable(dataManager
				.getChatManage(id)
				.compose(RxTransformers.ioToMain())
				.compose(RxTransformers.unwrapResponse())
				.subscribeWith(new NetworkSubscriber<ApiResponse<ChatManageBean>>() {
					@Override
					protected void onHandleSuccess(ApiResponse<ChatManageBean> chatManageBeanApiResponse) {
							handleChatManage(chatManageBeanApiResponse);
					}

					protected void handleChatManage(final ApiResponse<ChatManageBean> chatManageBeanApiResponse) {
						view.showChatManage(chatManageBeanApiResponse.getT());
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						ToastUtil.error(activity,"加载失败: "+errorMsg).show();
					}
				}));
	}

@Override
public void saveChatRoom(final ChatManageBean id) {
	ChatManageBean bean = id;
	// A null bean ends the flow here, but the dialog that uploadCover opened is still dismissed.
	if (bean == null)
	{
		ToastUtil.error(activity,"保存失败").show();
		LoadingDialog.dismiss();
	}
	else
	{
		// The fourth argument follows the password: null or empty sends 1, and any other value,
		// such as abc, sends 2.
		addDisposable(dataManager
				.editChatRoom(bean.id,bean.title,bean.chatroom_status,
						TextUtils.isEmpty(id.password)?1:2,
						bean.wheat_mode,bean.password,bean.is_show_index,
						bean.qiniu_cover)
				.compose(RxTransformers.ioToMain())
				.subscribeWith(new NetworkSubscriber<ApiResponse<EditChatRoomResponse>>() {
					@Override
					protected void onHandleSuccess(ApiResponse<EditChatRoomResponse> apiResponse) {
							handleSaved(apiResponse);
					}

					protected void handleSaved(ApiResponse<EditChatRoomResponse> apiResponse) {
						// When wheat_mode differs from originalMode, a 9999 event with the new
						// value under weatModel goes to the room. originalMode is then updated, so
						// a second save with the same mode sends no event.
						if (id.originalMode!=id.wheat_mode){
							Map<String, Object> contentMap = new HashMap<>();
							contentMap.put("weatModel",id.wheat_mode);
							NimAbsChatFragment.sendEvent(activity, 9999, contentMap);
							id.originalMode = id.wheat_mode;
						}
						ToastUtil.success(activity,"保存成功").show();
						LoadingDialog.dismiss();

						//跳转
						if (id.chatroom_status==1&&id.need)
						{
							// Only a room whose chatroom_status is 1 and whose need flag is set
							// opens GoingChatRoomActivity after a successful save.
							GoingChatRoomActivity.start(activity,id.id);
						}
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						ToastUtil.error(activity,"保存失败: "+errorMsg).show();
						LoadingDialog.dismiss();
					}
				}));
	}
}

	@Override
	public void uploadCover(final ChatManageBean id) {
		LoadingDialog.show(activity);
		final ChatManageBean bean = id;
		UploadManager uploadManager = UploadHost.newUploadManager();
		if (coverPath == null) {
			this.coverPath = "";
		}
		// Each call uses a fresh UploadManager, no key and the token in AppConfig. The stored key
		// is read from the response JSON only when info reports success, so a failed upload leaves
		// qiniu_cover at its previous value.
		uploadManager.put(coverPath, null, AppConfig.qiniuToken, (key, info, res) -> {

			try {
				if (info.isOK()) {
					String cover = res.getString("key");
					bean.qiniu_cover = cover;
				}

			} catch (Exception e) {
			} finally {
				// This call sits in finally, so the settings are saved whether the upload
				// succeeded, failed or threw while the key was read; such an exception is dropped.
				saveChatRoom(bean);
			}

		}, null);
	}

	@Override
	public void pickCoverImage() {
		// requestEach emits one result per permission. A grant opens the gallery for a single
		// image loaded with Glide. A denial that can still be asked again shows one warning, and
		// any other denial shows the storage warning.
		new RxPermissions(activity)
				.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(permission -> {
					if (permission.granted) {

						RxGalleryFinal
								.with(activity)
								.image()
								.radio()
								.imageLoader(ImageLoaderType.GLIDE)
								.subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
									@Override
									protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
										handleResult(imageRadioResultEvent);
									}

									protected void handleResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
										if (imageRadioResultEvent != null && imageRadioResultEvent.getResult() != null) {
											String original_path = imageRadioResultEvent.getResult().getOriginalPath();
											if (!TextUtils.isEmpty(original_path)) {
												compressCover(original_path);
												view.showCover(original_path);

											}

										}


									}
								})
								.openGallery();
					} else if (permission.shouldShowRequestPermissionRationale) {
						ToastUtil.warn(activity, activity.getString(R.string.please_give_permission)).show();
					} else {
						ToastUtil.warn(activity, activity.getString(R.string.please_give_storage_permission)).show();
					}
				});
	}

	/**
	 * Shows the loading dialog that the Luban callbacks dismiss. coverPath changes only when a
	 * callback runs, so uploadCover must run after that or it sends the earlier path.
	 */
	private void compressCover(final String original_path) {
		LoadingDialog.show(activity);

		if (TextUtils.isEmpty(original_path)) {
			coverPath = original_path;
			return;
		}
		File file = new File(original_path);
		Luban.with(activity)
				.load(file)

				.setCompressListener(new OnCompressListener() { //设置回调

					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(File file1) {

						LoadingDialog.dismiss();
						// If the output file is missing, the code shows an error toast and falls
						// back to the picked path, the same as onError.
						if (file1 != null && file1.exists())
							coverPath = file1.getAbsolutePath();
						else {
							ToastUtil.error(activity, "压缩失败").show();
							coverPath = original_path;

						}
					}

					@Override
					public void onError(Throwable e) {
						ToastUtil.error(activity, "压缩失败:" + e.toString()).show();
						coverPath = original_path;

						LoadingDialog.dismiss();

					}
				}).launch();


	}
}
