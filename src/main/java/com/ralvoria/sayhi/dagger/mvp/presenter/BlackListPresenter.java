/*
 * Removes a user from a chat room's blacklist in two steps, and loads pages of blacklisted users
 * for the view. Removal first calls the backend on an IO thread. Only after the backend reports
 * success does it clear the mark in the NIM chat room service. Results and failures reach the view
 * on the main thread, and each Rx subscription is registered through addDisposable so the base
 * presenter can dispose of it.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.bean.BlackListBean;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.BlackListContract;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BlackListPresenter extends BasePresenter<BlackListContract.BlackListView> {
    @Inject
    SayhiApiService apiService;

    @Inject
    public BlackListPresenter(BlackListContract.BlackListView view) {
        super(view);
    }

    public void removeFromBlackList(final BlackListBean bean) {
        // The option is built before the request so the nested callbacks can capture it. It pairs
        // the chat room's easemob id, turned into a string by concatenation, with the account
        // "sayhi_" plus the user's uid; for example, uid 42 becomes "sayhi_42".
        final MemberOption option = new MemberOption("" + bean.getChatroom().getEasemob_chatroom_id(), "sayhi_" + bean.getUser_info().getUid());
        // The request goes through the static ApiClient.getService() rather than the injected
        // apiService field.
        addDisposable(ApiClient.getService()
                .delBlackFromChatRoom(bean.getUid(), bean.getChatroom_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse>() {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Passing false to markChatRoomBlackList lifts the mark. This step runs
                        // only inside the backend success callback, so a backend error leaves the
                        // NIM side untouched.
                        NIMClient.getService(ChatRoomService.class)
                                .markChatRoomBlackList(false, option).setCallback(new RequestCallback<ChatRoomMember>() {
                            @Override
                            public void onSuccess(ChatRoomMember param) {
                                onMemberRemoved(param);
                            }

                            // hideLoading is reached only on this success path. Both failure
                            // callbacks below show the same fixed message instead.
                            public void onMemberRemoved(ChatRoomMember param) {
                                view.hideLoading();
                            }

                            @Override
                            public void onFailed(int code) {
                                view.showError("取消黑名单失败");
                            }

                            @Override
                            public void onException(Throwable exception) {
                                view.showError("取消黑名单失败");
                            }
                        });
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        // Backend failures arrive here with the message text that ResultObserver
                        // extracted.
                        view.showError(errorMsg);
                    }
                }));
    }

    /**
     * The page number is passed through unchanged and the presenter keeps no paging state, so the
     * caller decides which page comes next.
     */
    public void loadBlackList(int page) {
        addDisposable(ApiClient.getService().getBackList(page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<BlackListBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<BlackListBean>> apiResponse) {
                        // A null list and an empty list both lead to showEmpty; only a non-empty
                        // list is shown.
                        if (apiResponse.getT() != null && apiResponse.getT().size() > 0) {
                            view.showBlackList(apiResponse.getT());
                        } else {
                            view.showEmpty();
                        }
                    }

                    @Override
                    public void onErrors(String m) {
                        view.showError(m);
                    }
                }));
    }
}
