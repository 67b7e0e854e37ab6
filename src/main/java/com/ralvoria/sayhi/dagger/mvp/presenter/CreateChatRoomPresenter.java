/*
 * Drives the chat room create and edit screen for a ChatManageView. The chatInfo field keeps a
 * snapshot of the room as it was last loaded, defaulted or saved, and copyChatInfo refreshes it.
 * submitChatRoom validates the edited info, uploads the two images through uploadImage and then
 * calls releaseChatRoom. releaseChatRoom saves the room, compares the edit with the snapshot to
 * decide which room events to send, and then adopts the edit as the new snapshot. pickImage only
 * returns a chosen local path to the view.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.Fragment;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatManageContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageInfo;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RealeaseChatBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.sayhi.util.PermissionUtils;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.sayhi.util.UploadHost;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

public class CreateChatRoomPresenter extends BasePresenter<ChatManageContract.ChatManageView> {

    @Inject
    SayhiApiService dataManager;

    /**
     * Holds the room state from before the current edit. releaseChatRoom compares against it, so
     * copyChatInfo must refresh it after each load or save. The view is given other objects, never
     * this one.
     */
    ChatManageInfo chatInfo = new ChatManageInfo();

    @Inject
    public CreateChatRoomPresenter(ChatManageContract.ChatManageView view) {
        super(view);
    }

    /**
     * Copies the listed fields one by one into the existing snapshot object rather than replacing
     * it. Fields not listed here are not copied.
     */
    private void copyChatInfo(ChatManageInfo chatInfo) {
        this.chatInfo.setId(chatInfo.getId());
        this.chatInfo.setTitle(chatInfo.getTitle());
        this.chatInfo.setCover(chatInfo.getCover());

        this.chatInfo.setChatroom_cover(chatInfo.getChatroom_cover());
        this.chatInfo.setIntro(chatInfo.getIntro());
        this.chatInfo.setTong_quality(chatInfo.getTong_quality());

        this.chatInfo.setEasemob_chatroom_id(chatInfo.getEasemob_chatroom_id());
        this.chatInfo.setPassword(chatInfo.getPassword());
        this.chatInfo.setChatroom_status(chatInfo.getChatroom_status());

        this.chatInfo.setWheat_mode(chatInfo.getWheat_mode());
        this.chatInfo.setIs_show_index(chatInfo.getIs_show_index());
        this.chatInfo.setIs_open(chatInfo.getIs_open());

        this.chatInfo.setQiniu_cover(chatInfo.getQiniu_cover());
        this.chatInfo.setQiniu_chatroom_cover(chatInfo.getQiniu_chatroom_cover());
    }

    public void createRoom(){
        // Sets the defaults for a new room: wheat_mode 1, chatroom_status 1, tong_quality 1 and
        // is_open 0.
        ChatManageInfo chatInfo = new ChatManageInfo();
        chatInfo.setWheat_mode(1);//默认声音模式
        chatInfo.setChatroom_status(1);//默认开放广场
        chatInfo.setTong_quality(1);
        chatInfo.setIs_open(0);//默认开放
        // The snapshot takes a copy of the defaults so the first release compares against them,
        // while the view receives the local object.
        copyChatInfo(chatInfo);
        view.showManageInfo(chatInfo);
    }


    public void loadChatInfo(int chatId) {
        view.hideProgress();
        // The request is registered with the base presenter so that dispose cancels it.
        addDisposable(
                dataManager.chatManageInfo(chatId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver<ApiResponse<ChatManageInfo>>() {
                            @Override
                            public void onSuccess(ApiResponse<ChatManageInfo> result) {
                                ChatManageInfo chatInfo = result.getT();
                                // The server values become the snapshot before the view is shown
                                // them; the view keeps the response object itself.
                                copyChatInfo(chatInfo);
                                view.showManageInfo(chatInfo);
                            }

                            @Override
                            public void onErrors(String message) {
                                view.hideLoading();
                                view.showMessage(message);
                            }

                        })
        );
    }

    /**
     * Checks two rules. The title must be non-empty and at most 15 characters, and when is_open is
     * 1 the password must be exactly 6 characters. Only the first broken rule is shown to the
     * view, and the method returns false in that case.
     */
    public boolean validateChatInfo(ChatManageInfo chatInfo) {
        boolean validate = true;
        if ("".equalsIgnoreCase(chatInfo.getTitle()) || chatInfo.getTitle().length() > 15) {
            view.showMessage("请输入15位房间名称");
            validate = false;
        } else if (chatInfo.getIs_open() == 1 && chatInfo.getPassword().length() != 6) {
            view.showMessage("请输入6位数密码");
            validate = false;
        }
        return validate;
    }

    public void releaseChatRoom(final Context context, final int enterFlag, final ChatManageInfo chatInfo) {
        // The password is sent only when is_open is 1; in every other case an empty string is
        // sent.
        addDisposable(
                dataManager.editChatRoom(
                        chatInfo.getId(),
                        chatInfo.getTitle(),
                        chatInfo.getChatroom_status(),
                        chatInfo.getIs_open(),
                        chatInfo.getWheat_mode(),
                        chatInfo.getIs_open() == 1 ? chatInfo.getPassword() : "",
                        chatInfo.getIs_show_index(),
                        chatInfo.getQiniu_cover(),
                        chatInfo.getQiniu_chatroom_cover(),
                        chatInfo.getTong_quality(),
                        chatInfo.getIntro()
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver<ApiResponse<RealeaseChatBean>>() {
                            @Override
                            public void onSuccess(ApiResponse<RealeaseChatBean> result) {
                                RealeaseChatBean realeaseChatBean = result.getT();
                                view.showEmpty();
                                view.showNotice(result.getInfo());

                                // A changed wheat_mode sends event 9999 carrying the new mode.
                                if (CreateChatRoomPresenter.this.chatInfo.getWheat_mode() != chatInfo.getWheat_mode()) {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("weatModel", chatInfo.getWheat_mode());
                                    NimAbsChatFragment.sendEvent(context, 9999, data);
                                }

                                // A changed chatroom cover key sends event 9998 with an empty data
                                // map.
                                if (!CreateChatRoomPresenter.this.chatInfo.getQiniu_chatroom_cover().equalsIgnoreCase(chatInfo.getQiniu_chatroom_cover())) {
                                    Map<String, Object> data = new HashMap<>();
                                    NimAbsChatFragment.sendEvent(context, 9998, data);
                                }

                                // A changed tong_quality sends event 9997 with the new value as a
                                // string.
                                if(CreateChatRoomPresenter.this.chatInfo.getTong_quality()!=chatInfo.getTong_quality()){
                                    Map<String, Object> data=new HashMap<>();
                                    data.put("tong_quality",chatInfo.getTong_quality()+"");
                                    NimAbsChatFragment.sendEvent(context, 9997, data);
                                }
                                // Only a change of chatroom_status from 1 in the snapshot to 2 in
                                // the edit sends event 1031, using the ids from the response and
                                // the current uid, and then opens MainActivity.
                                if (chatInfo.getChatroom_status() == 2 && CreateChatRoomPresenter.this.chatInfo.getChatroom_status() == 1) {//当是广播时，开始直播
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("chatroom_id", realeaseChatBean.getId() + "");
                                    data.put("easemob_chatroom_id", realeaseChatBean.getEasemob_chatroom_id());
                                    data.put("chatroom_uid", AppConfig.uid);
                                    NimAbsChatFragment.sendEvent(context, 1031, data);
                                    MainActivity.start(context);
                                }
                                // When the saved status is 1 and enterFlag is 1, the room screen
                                // opens for the returned id and the view is refreshed.
                                if (chatInfo.getChatroom_status() == 1 && enterFlag == 1) {
                                    GoingChatRoomActivity.start(context, realeaseChatBean.getId());
                                    view.refresh();
                                }
                                // The snapshot is updated last so that every comparison above sees
                                // the values from before this save.
                                copyChatInfo(chatInfo);
                            }

                            @Override
                            public void onErrors(String message) {
                                view.showEmpty();
                                view.showMessage(message);
                            }

                        })
        );
    }

    /**
     * type chooses which view callback gets the chosen path: 0 goes to showWarning, 1 goes to
     * showFailure, and any other value discards it. Read and write storage permissions are
     * requested first, and a denial only shows a message.
     */
    public void pickImage(final Fragment fragment, final int type) {
        PermissionUtils.requestPermission(fragment, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGetPermission() {
                        // Opens a single-choice image gallery that uses the Glide loader; the
                        // selection arrives later through onEvent.
                        RxGalleryFinal.with(fragment.getContext())
                                .image()
                                .radio()
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageRadioResultEvent o) throws Exception {
                                        handleResult(o);
                                    }

                                    protected void handleResult(ImageRadioResultEvent event) throws Exception {
                                        String path = event.getResult().getOriginalPath();
                                        switch (type) {
                                            case 0:
                                                view.showWarning(path);
                                                break;
                                            case 1:
                                                view.showFailure(path);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                                .openGallery();
                    }

                    @Override
                    public void onDenied() {
                        view.showMessage(fragment.getString(R.string.please_give_permission));
                    }

                    @Override
                    public void onDeniedAgain(Object error) {
                        view.showMessage(fragment.getString(R.string.please_give_permission));
                    }
                });
    }

    /**
     * Emits the uploaded key once per subscription. An empty path emits "" without uploading, so a
     * combined submit can go ahead when that image is unchanged. On an upload error or exception
     * a message is shown and an error is emitted. The stream never completes.
     */
    public Observable<String> uploadImage(final int type, final String path) {

        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // A non-empty path is uploaded with a null key, so the stored key is taken from
                // the "key" field of the response.
                if (!"".equalsIgnoreCase(path)) {
                    UploadManager uploadManager = UploadHost.newUploadManager();
                    String imgKey = null;
                    uploadManager.put(path, imgKey, AppConfig.qiniuToken,
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key,
                                                     ResponseInfo info, JSONObject res) {
                                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                                    try {
                                        if (info.isOK()) {
                                            String imageKey = res.optString("key");
                                            // As in pickImage, type chooses the view callback: 0
                                            // goes to showSuccess, 1 goes to showInfo, and
                                            // anything else goes to neither. The key is then
                                            // emitted.
                                            switch (type) {
                                                case 0:
                                                    view.showSuccess(imageKey);
                                                    break;
                                                case 1:
                                                    view.showInfo(imageKey);
                                                    break;
                                                default:
                                                    break;
                                            }
                                            emitter.onNext(imageKey);

                                        } else {
                                            view.showMessage("上传图片失败:" + info.error);
                                            // The error is passed on only while the subscriber is
                                            // still attached.
                                            if (!emitter.isDisposed()) {
                                                emitter.onError(new Exception(info.error));
                                            }
                                        }
                                    } catch (Exception e) {
                                        view.showMessage("上传图片失败:" + e.getMessage());
                                        if (!emitter.isDisposed()) {
                                            emitter.onError(e);
                                        }
                                    }
                                }

                            }, null);
                } else {
                    emitter.onNext("");
                }
            }
        });
    }

    /**
     * When validation fails, only the validation message appears. Otherwise combineLatest waits
     * until each upload has emitted once, which means both keys, or "" for an empty path, are
     * ready; releaseChatRoom then runs. The joined string it receives is not used.
     */
    public void submitChatRoom(final int coverType,final String coverPath,final int chatroomCoverType,final String  chatroomcoverPath,final Context context,final int enterFlag,final ChatManageInfo chatInfo){
        if(validateChatInfo(chatInfo)){
            view.showLoading();
            Observable.combineLatest(
                    uploadImage(coverType,coverPath),
                    uploadImage(chatroomCoverType,chatroomcoverPath),
                    new BiFunction<String, String, Object>() {
                        @Override
                        public Object apply(String s, String s2) throws Exception {
                            return s+s2;
                        }
                    }
            ).subscribeWith(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the combined subscription lets the presenter's dispose cancel
                    // it.
                    addDisposable(d);
                }

                @Override
                public void onNext(Object o) {
                    releaseChatRoom(context,enterFlag,chatInfo);
                }

                @Override
                public void onError(Throwable e) {
                    // An upload error only resets the view, because uploadImage has already shown
                    // its message.
                    view.showEmpty();
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
