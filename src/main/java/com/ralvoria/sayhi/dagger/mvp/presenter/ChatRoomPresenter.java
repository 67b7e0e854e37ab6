/*
 * Loads the chat room home screen's data (banners, rankings, room tags and the room the user is
 * in) from SayhiApiService and hands each result to the ChatRoomView. Each load runs its request
 * on the io scheduler, delivers on the Android main thread and registers the subscription through
 * addDisposable. enterRoom instead uses ApiClient's callback call to quitRoom, and only after the
 * server confirms does it notify the room, clear the shown room, post CloseChatRoomEvent and leave
 * the channel. dataManager is set by field injection after the constructor returns, so no load may
 * run from the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.content.Context;

import com.ralvoria.sayhi.bean.ChatRoomTag;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatRoomContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.IndexChatRoomPaiHang;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatRoomPresenter extends BasePresenter<ChatRoomContract.ChatRoomView> {
    /**
     * Filled in by ChatRoomPresenterMembersInjector after construction and null until then.
     */
    @Inject
    SayhiApiService dataManager;

    /**
     * The view is the only constructor argument; ChatRoomPresenterFactory2 supplies it and then
     * injects dataManager.
     */
    @Inject
    public ChatRoomPresenter(ChatRoomContract.ChatRoomView view) {
        super(view);
    }

    /**
     * Passes 12 to getBannersByDelivery as given; success hands the list to showBanners and an
     * error hands its message to showError.
     */
    public void loadBanners() {
        addDisposable(dataManager.getBannersByDelivery(12).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<IndexChatRoomBanner>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<IndexChatRoomBanner>> response) {
                        // getT() holds the payload and is passed on as is, so an empty or null
                        // list reaches the view unchanged.
                        List<IndexChatRoomBanner> banners = response.getT();
                        view.showBanners(banners);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                }));
    }

    /**
     * Same flow as loadBanners, with the rankings list going to showRanking.
     */
    public void loadRankings() {
        addDisposable(dataManager.getIndexChatRoomPaiHang().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<IndexChatRoomPaiHang>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<IndexChatRoomPaiHang>> response) {
                        List<IndexChatRoomPaiHang> rankings = response.getT();
                        view.showRanking(rankings);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                }));
    }

    /**
     * Same flow as loadBanners, with the room type list going to showTags.
     */
    public void loadTags() {
        addDisposable(dataManager.getChatRoomTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<ChatRoomTag>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ChatRoomTag>> response) {
                        List<ChatRoomTag> tags = response.getT();
                        view.showTags(tags);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                }));
    }

    /**
     * Unlike the other loads, an error shows no message; it clears the going-room display by
     * passing null.
     */
    public void loadGoingRoom() {
        addDisposable(dataManager.getGoingChatRoomData().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<GoingChatRoomData>>() {
                    @Override
                    public void onSuccess(ApiResponse<GoingChatRoomData> response) {
                        view.showGoingRoom(response.getT());
                    }

                    @Override
                    public void onErrors(String message) {
                        // The cast gives null the static type GoingChatRoomData for this call.
                        view.showGoingRoom((GoingChatRoomData) null);
                    }
                }));
    }

    /**
     * The only server call here is quitRoom(roomId), made through an enqueue callback that is not
     * registered with addDisposable. On failure a toast shows the message and the view, room and
     * channel are left as they were.
     */
    public void enterRoom(Context context, int roomId, String token) {
        ApiClient.getInstance()
                .quitRoom(roomId)
                .enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // shot_uid carries the current user id in string form, e.g. userId 1001
                        // becomes "1001".
                        Map<String, String> ext = new HashMap<>();
                        ext.put("shot_uid", AppConfig.userId + "");
                        // Event code 1033 is sent with token while still in the channel, because
                        // leaveRoom runs last in this callback.
                        NimAbsChatFragment.sendEvent(context, token, 1033, ext);
                        view.showGoingRoom((GoingChatRoomData) null);

                        EventBus.getDefault().post(new CloseChatRoomEvent());
                        leaveRoom(context, roomId);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.makeText(context, message).show();
                    }
                });
    }

    private void leaveRoom(Context context, int roomId) {
        ChatRoomSession.leaveChannel2();
    }
}
