/*
 * Drives the chat room list screen: it pages room lists, loads banners and the user's ongoing
 * room, checks whether the user may create a room and lets an owner close one. Most calls go
 * through dataManager, switch to the main thread, unwrap the payload and pass it to the view, with
 * the subscription registered through addDisposable. closeChatRoom uses an ApiClient callback
 * instead. The only state kept across calls is the page counter.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import android.content.Intent;

import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.ui.view.activity.chat.ReleaseChatActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckPermissionData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.RoomContract;
import com.ralvoria.sayhi.ui.view.activity.chat.event.CloseChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ChatRoomListPresenter extends BasePresenter<RoomContract.View2>

	implements RoomContract.Presenter {

	/**
	 * The page that loadRoomList requested last; it starts at 1.
	 */
	private int page = 1;

	@Inject
	public ChatRoomListPresenter() {

	}

	@Override
	public void loadRoomList(final int position, final boolean refresh) {
		// A refresh call asks for the next page, and any other call starts again at page 1, with
		// ten rooms per page. For example, from page 1, two calls with refresh true load pages 2
		// and 3, and a call with false loads page 1.
		page = refresh ? page + 1 : 1;
		addDisposable(dataManager
				.getRoomData(position, page, 10)
				.compose(RxTransformers.ioToMain())
				.compose(RxTransformers.unwrapData())
				.subscribeWith(new NetworkSubscriber<List<RoomData>>() {
					@Override
					protected void onHandleSuccess(List<RoomData> roomData) {
							handleRooms(roomData);
					}

					protected void handleRooms(List<RoomData> roomData) {
						view.showRooms(roomData, refresh);
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						ToastUtil.error(activity, "网络异常,请稍后重试").show();
						// On failure the view still gets showRooms, with a null list and the same
						// refresh flag.
						view.showRooms(null, refresh);

					}
				}));
	}

	@Override
	public void checkReleasePermission() {
		addDisposable(dataManager
				.checkPermission()
				.compose(RxTransformers.ioToMain())
				.compose(RxTransformers.unwrapData())
				.subscribeWith(new NetworkSubscriber<CheckPermissionData>() {
					@Override
					protected void onHandleSuccess(CheckPermissionData checkPermissionData) {

						handlePermission(checkPermissionData);
					}

					protected void handlePermission(CheckPermissionData checkPermissionData) {
						// Status 0 passes the qq field to showError; any other status opens
						// ReleaseChatActivity.
						if (checkPermissionData.status == 0)
						{
							view.showError(checkPermissionData.qq);
						} else
							activity.startActivity(new Intent(activity, ReleaseChatActivity.class));
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						ToastUtil.error(activity, errorMsg).show();
					}
				}));
	}


	@Override
	public void loadGoingChatRoom() {
		addDisposable(dataManager
				.getGoingChatRoom()
				.compose(RxTransformers.ioToMain())
				.compose(RxTransformers.unwrapData())
				.subscribeWith(new NetworkSubscriber<GoingChatRoomData>() {
					@Override
					protected void onHandleSuccess(GoingChatRoomData goingChatRoomData) {
						handleGoingRoom(goingChatRoomData);
					}

					protected void handleGoingRoom(GoingChatRoomData goingChatRoomData) {
						view.showGoingChatRoom(goingChatRoomData);
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						// An error reaches the view the same way as having no ongoing room: as a
						// null value.
						view.showGoingChatRoom((GoingChatRoomData) null);

					}
				}));
	}

	@Override
	public void loadBanners() {

		// Banners are fetched with the fixed arguments 12 and 1; a failure shows a toast and
		// leaves the view unchanged.
		addDisposable(dataManager
				.getBanners(12, 1)
				.compose(RxTransformers.ioToMain())
				.compose(RxTransformers.unwrapData())
				.subscribeWith(new NetworkSubscriber<List<BannerData.BannerActualData>>() {
					@Override
					protected void onHandleSuccess(List<BannerData.BannerActualData> bannerData) {
						handleBanners(bannerData);
					}

					protected void handleBanners(List<BannerData.BannerActualData> bannerData) {
						view.showBanners(bannerData);
					}

					@Override
					protected void onHandleError(int code, String errorMsg) {
						ToastUtil.error(activity, "网络异常,请稍后重试").show();
					}
				}));


	}

	@Override
	public void closeChatRoom(final int chatRoomId, final String chatRoomNormalId) {
		// The room id is sent as a string. On success the room gets a 1033 event carrying the
		// current uid as shot_uid, the ongoing-room view is cleared, a CloseChatRoomEvent is
		// posted on EventBus and the channel is left.
		ApiClient
				.getInstance()
				.ownerCloseRoom(chatRoomId + "")
				.enqueue(new ApiCallback<ApiResponse>() {
					@Override
					public void onSuccess(ApiResponse apiResponse) {
						Map<String, Object> contentMap = new HashMap<>();
						contentMap.put("shot_uid", String.valueOf(AppConfig.uid));
						NimAbsChatFragment.sendEvent(activity, chatRoomNormalId, 1033, contentMap);

						view.showGoingChatRoom((GoingChatRoomData) null);

						EventBus.getDefault().post(new CloseChatRoomEvent());
						resetChatRoomManager(chatRoomId);
					}

					@Override
					public void onError(String errorMsg) {
						ToastUtil.error(activity, errorMsg).show();
					}
				});
	}

	/**
	 * Leaves the current channel through ChatRoomSession.leaveChannel2.
	 */
	private void resetChatRoomManager(int roomId) {
		ChatRoomSession.leaveChannel2();

	}
}
