/*
 * Drives a paged chat-room member list and the host actions on its rows, calling the server
 * through the injected SayhiApiService and reporting results only through the view. Each request
 * runs on the io scheduler, delivers on the Android main thread and is passed to addDisposable.
 * The page field is state shared by the loaders: loadFirstPage resets it to 1, loadNextPage
 * advances it and rolls it back on error, and loadChatMembers reuses whatever value is current.
 * The role, kick, block and manager actions call the server first, and only on success broadcast a
 * chat-room event through NimAbsChatFragment.sendEvent and update the row at the given position.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatMemberContract;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Built with its view by the generated factory; chatApi and imageLoader are set afterwards by
 * field injection, so neither can be used inside the constructor.
 */
public class ChatMemberPresenter extends BasePresenter<ChatMemberContract.ChatMemberView> {

    @Inject
    FragmentImageLoader imageLoader;
    @Inject
    SayhiApiService chatApi;

    /**
     * Sent as the page size and also used as the threshold for "more pages may follow": a page of
     * 15 or more rows reports true, e.g. 9 rows reports false.
     */
    int pageSize = 15;//每页数量
    /**
     * 1-based number of the last requested page; it is zero until loadFirstPage runs, so
     * loadChatMembers called before that requests page 0.
     */
    int page;//当前页数

    @Inject
    public ChatMemberPresenter(ChatMemberContract.ChatMemberView view) {
        super(view);
    }

    /**
     * Resets paging to page 1 and requests it; a non-empty result is passed with append flag
     * false, so it replaces the view's rows, while an empty first page calls showLoading and
     * passes no rows.
     */
    public void loadFirstPage(int chatroomId, String type) {
        view.showRetry();
        page = 1;
        Disposable disposable = chatApi.getAnchorMemberData(chatroomId, page, pageSize, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<ChatMemberData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ChatMemberData>> listApiResponse) {
                        List<ChatMemberData> datas = listApiResponse.getT();
                        if (datas.size() == 0) {
                            view.showLoading();
                            return;
                        }
                        view.showMembers(datas, false, datas.size() >= pageSize);
                    }

                    @Override
                    public void onErrors(String message) {
                        // On failure the message is shown and the loading indicator hidden; page
                        // stays at 1.
                        view.showError(message);
                        view.hideLoading();
                    }
                });
        addDisposable(disposable);


    }

    /**
     * Advances page before the request so the call asks for the following page, and non-empty
     * results are appended (flag true). On an empty result showRefresh is called and page keeps
     * its advanced value, so the next call asks for the page after it.
     */
    public void loadNextPage(int chatroomId, String type) {
        page++;
        Disposable disposable = chatApi.getAnchorMemberData(chatroomId, page, pageSize, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<ChatMemberData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ChatMemberData>> listApiResponse) {
                        List<ChatMemberData> datas = listApiResponse.getT();
                        if (datas.size() == 0) {
                            view.showRefresh();
                            return;
                        }
                        view.showMembers(datas, true, datas.size() >= pageSize);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.finishRefresh();
                        // Undoes the increment so a retry asks for the same page: a failed request
                        // for page 3 leaves page at 2, and the next call asks for 3 again.
                        page--;
                    }
                });
        addDisposable(disposable);

    }

    /**
     * Requests the current page without changing page, so it relies on loadFirstPage or
     * loadNextPage having set it. loadFirst is also passed as the append flag. When true, empty
     * results and errors go to showRefresh and finishRefresh; when false, showEmpty runs first and
     * they go to showLoading and hideLoading.
     */
    public void loadChatMembers(int chatroomId, boolean loadFirst, String type) {
        if (!loadFirst) {
            view.showEmpty();
        }
        Disposable disposable = chatApi.getAnchorMemberData(chatroomId, page, pageSize, type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<ChatMemberData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ChatMemberData>> listApiResponse) {
                        List<ChatMemberData> datas = listApiResponse.getT();
                        if (datas.size() == 0) {
                            if (loadFirst) {
                                view.showRefresh();
                            } else {
                                view.showLoading();
                            }
                            return;
                        }
                        view.showMembers(datas, loadFirst, datas.size() >= pageSize);
                    }

                    @Override
                    public void onErrors(String message) {
                        if (loadFirst) {
                            view.finishRefresh();
                        } else {
                            view.hideLoading();
                        }
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Asks the server to change the member's seat state, then broadcasts an event carrying the
     * seat position the server returned. status "1" selects event 1022 and role 2; any other
     * value, null included, selects 1023 and role 4.
     */
    public void changeMemberRole(final int position, final int chatroomId, final String status, final ChatMemberData chatUser, final Context context) {
        Disposable disposable = chatApi.operateWheat(chatroomId, status, chatUser.uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<OnLineData>>() {
                    @Override
                    public void onSuccess(ApiResponse<OnLineData> listApiResponse) {
                        OnLineData onLineData = listApiResponse.getT();
                        Map<String, Object> map = new HashMap<>();
                        // The uid is put in as a string here, while the kick and block payloads
                        // put it in unconverted.
                        map.put("apply_uid", chatUser.uid + "");//上麦用户id
                        map.put("position", onLineData.position);//麦序位置
                        map.put("nickname", chatUser.nickname);//上麦用户昵称
                        map.put("from_vip", chatUser.vip);//vip身份标识
                        NimAbsChatFragment.sendEvent(context, "1".equals(status) ? 1022 : 1023, map);

                        view.showTip(listApiResponse.getInfo());
                        //更新视图
                        chatUser.role = "1".equals(status) ? 2 : 4;
                        // chatUser is the caller's own object and is changed in place, so the new
                        // role is visible to any other holder of it before updateMember redraws
                        // that position.
                        view.updateMember(position, chatUser);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Removes the member through chatApi.shot. On success it broadcasts event 1041 with both room
     * ids and the member, shows a fixed tip and calls setCount with the row position. On failure
     * only the error message is shown and nothing local changes.
     */
    public void kickMember(final int position, final int chatroomId, final String easemobChatroomId, final ChatMemberData chatUser, final Context context) {
        Disposable disposable = chatApi.shot(chatroomId, chatUser.uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<Object>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<Object>> listApiResponse) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("chatroom_id", chatroomId + "");//当前房间id
                        map.put("easemob_chatroom_id", easemobChatroomId);//环信当前房间id
                        map.put("shot_uid", chatUser.uid);//被踢用户id
                        map.put("nickname", chatUser.nickname);//被踢用户昵称
                        map.put("from_vip", chatUser.vip);//vip身份标识
                        NimAbsChatFragment.sendEvent(context, 1041, map);
                        view.showTip("\u8e22\u51fa\u6210\u529f");
                        view.setCount(position);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends the same kick request and 1041 broadcast as kickMember, then chains a blacklist
     * request; the NIM chat-room blacklist is marked only after that second request succeeds. The
     * steps are sequential, not atomic: if the kick fails, neither the broadcast nor the blacklist
     * request runs.
     */
    public void blockMember(final int position, final int chatroomId, final String easemobChatroomId, final ChatMemberData chatUser, final Context context) {
        Disposable disposable = chatApi.shot(chatroomId, chatUser.uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<Object>>>() {
                    @Override
                    public void onSuccess(final ApiResponse<List<Object>> response) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("chatroom_id", chatroomId + "");//当前房间id
                        map.put("easemob_chatroom_id", easemobChatroomId);//环信当前房间id
                        map.put("shot_uid", chatUser.uid);//被踢用户id
                        map.put("nickname", chatUser.nickname);//被踢用户昵称
                        map.put("from_vip", chatUser.vip);//vip身份标识
                        NimAbsChatFragment.sendEvent(context, 1041, map);


                        // Uses ApiClient.getApi() rather than the injected chatApi. This inner
                        // subscription is also passed to addDisposable.
                        addDisposable(ApiClient.getApi().addingBlackList(chatUser.uid, chatroomId)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new ResultObserver<ApiResponse>() {
                                    @Override
                                    public void onSuccess(ApiResponse apiResponse) {
                                        // The count and tip update only after the blacklist call
                                        // succeeds. If it fails, the kick and notification have
                                        // already happened; the error is shown and the count
                                        // updated.
                                        view.setCount(position);
                                        view.showTip("\u62c9\u9ed1\u6210\u529f");
                                        // The NIM account is "sayhi_" plus the uid (uid 42 gives
                                        // sayhi_42), and the room is addressed by
                                        // easemobChatroomId rather than the numeric chatroomId.
                                        MemberOption option = new MemberOption(easemobChatroomId, "sayhi_" + chatUser.uid);
                                        // The NIM result never reaches the view: success casts the
                                        // returned object to ChatRoomMember for handleMember, and
                                        // the failure and exception callbacks take no action.
                                        NIMClient.getService(ChatRoomService.class).markChatRoomBlackList(true, option).setCallback(new RequestCallback() {
                                            @Override
                                            public void onSuccess(Object param) {
                                                handleMember((ChatRoomMember) param);
                                            }

                                            public void handleMember(ChatRoomMember member) {
                                            }

                                            @Override
                                            public void onFailed(int code) {

                                            }

                                            @Override
                                            public void onException(Throwable exception) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onErrors(String message) {
                                        view.setCount(position);
                                        view.showError(message);
                                    }
                                }));


                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Grants or revokes manager rights using an int status. Status 1 broadcasts event 1051 and
     * sets manager_role to 2; any other value broadcasts 1052 and sets it to 3. Then the row at
     * position is redrawn, and the server's info text is shown as the tip.
     */
    public void setManagerRole(final int position, final int chatroomId, final int status, final ChatMemberData chatUser, final Context context) {
        Disposable disposable = chatApi.setManagerStatus(chatroomId, chatUser.uid, status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List>>() {

                    @Override
                    public void onSuccess(ApiResponse<List> response) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("nickname", chatUser.nickname);//用户昵称
                        map.put("from_vip", chatUser.vip);//vip身份标识
                        //当前通知类型
                        int notificationType = status == 1 ? 1051 : 1052;
                        NimAbsChatFragment.sendEvent(context, notificationType, map);

                        view.showTip(response.getInfo());
                        //更新视图
                        chatUser.manager_role = status == 1 ? 2 : 3;
                        view.updateMember(position, chatUser);
                    }

                    @Override
                    public void onErrors(String message) {
                        view.showError(message);
                    }
                });

        addDisposable(disposable);
    }


    /**
     * Defers the load with post so it runs after the ImageView has been laid out; reading the size
     * right away can give 0 by 0 for a view not yet measured. The measured width and height become
     * the target size for the fragment-scoped loader.
     */
    public void loadImage(final Fragment fragment, final ImageView imageView, final String imgUrl) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int w = imageView.getMeasuredWidth();
                int h = imageView.getMeasuredHeight();
                imageLoader.load(fragment, imgUrl, w, h, false, imageView);
            }
        });
    }


}
