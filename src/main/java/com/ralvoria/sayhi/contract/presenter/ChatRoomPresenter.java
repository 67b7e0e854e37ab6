package com.ralvoria.sayhi.contract.presenter;

import com.netease.nimlib.sdk.NIMSDK;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.contract.ChatRoomContract;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageUnreadData;

import javax.inject.Inject;

/**
 * Loads what the home screen shows beside its tabs: the number of unread messages and the room the
 * user is in.
 */
public class ChatRoomPresenter extends BasePresenter<ChatRoomContract.MainView> implements ChatRoomContract.Presenter {

    @Inject
    public ChatRoomPresenter() {
    }

    /**
     * The server's unread notices and the IM's unread private messages together; a failed request
     * leaves the badge as it is.
     */
    @Override
    public void loadUnreadCount() {
        addDisposable(dataManager
                .getMessageUnread()
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.unwrapData())
                .subscribeWith(new NetworkSubscriber<MessageUnreadData>() {
                    @Override
                    protected void onHandleSuccess(MessageUnreadData data) {
                        if (view != null) {
                            view.showUnreadCount(data.count + NIMSDK.getMsgService().getTotalUnreadCount());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String errorMsg) {
                    }
                }));
    }

    /**
     * A failed lookup is shown the same way as having no room.
     */
    @Override
    public void loadGoingChatRoom() {
        addDisposable(dataManager
                .getGoingChatRoom()
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.unwrapData())
                .subscribeWith(new NetworkSubscriber<GoingChatRoomData>() {
                    @Override
                    protected void onHandleSuccess(GoingChatRoomData goingChatRoomData) {
                        if (view != null) {
                            view.showGoingChatRoom(goingChatRoomData);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String errorMsg) {
                        if (view != null) {
                            view.showGoingChatRoom((GoingChatRoomData) null);
                        }
                    }
                }));
    }
}
