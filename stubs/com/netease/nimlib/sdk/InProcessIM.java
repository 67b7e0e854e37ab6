// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The core of the stand-in: the account signed in on this client, its status, and the main
 * looper that every callback and observer runs on.
 */
public final class InProcessIM {
    public static final int OK = 200;
    public static final int NOT_LOGGED_IN = 401;
    public static final int BAD_CREDENTIALS = 302;
    public static final int FORBIDDEN = 403;
    public static final int NOT_IN_ROOM = 404;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    static Context context;

    private InProcessIM() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** The signed-in account, or null. */
    public static String account() {
        return status == StatusCode.LOGINED ? account : null;
    }

    public static StatusCode status() {
        return status;
    }

    public static void setStatus(String newAccount, StatusCode newStatus) {
        account = newAccount;
        status = newStatus;
        NIMClient.getService(AuthServiceObserver.class).statusChanged(newStatus);
    }

    /** Hands one event to each observer of a list on the main looper. */
    public static <T> void notify(List<Observer<T>> observers, final T event) {
        for (final Observer<T> observer : observers) {
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(event);
                }
            });
        }
    }

    /** Adds or removes an observer as observe...(observer, register) asks. */
    public static <T> void observe(CopyOnWriteArrayList<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (register) {
            observers.addIfAbsent(observer);
        } else {
            observers.remove(observer);
        }
    }

    /** A message kept by the in-process IM; direction and P2P session follow the signed-in account. */
    public static class Message implements IMMessage {
        private final String to;
        private final SessionTypeEnum sessionType;
        private final MsgTypeEnum msgType;
        private final String content;
        private final MsgAttachment attachment;
        private String from;
        private long time = System.currentTimeMillis();
        private Map<String, Object> remoteExtension;

        public Message(String to, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            this.to = to;
            this.sessionType = sessionType;
            this.msgType = msgType;
            this.content = content;
            this.attachment = attachment;
        }

        /** Stamps the sender and the send time. */
        public void sent(String sender) {
            from = sender;
            time = System.currentTimeMillis();
        }

        public String getTo() {
            return to;
        }

        @Override
        public String getSessionId() {
            // Worked out from the account signed in at the time of the call, not fixed when sent:
            // a P2P message from "a" to "b" gives "a" while "b" is signed in but "b" after logout,
            // unlike the NIM SDK, where a message keeps one session id.
            if (sessionType == SessionTypeEnum.P2P && to.equals(account())) {
                return from;
            }
            return to;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public String getFromAccount() {
            return from;
        }

        @Override
        public MsgDirectionEnum getDirect() {
            // Direction also follows account() at call time, so after logout every message reads
            // In; the NIM SDK keeps the direction a message was given.
            return from != null && from.equals(account()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return msgType;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgAttachment getAttachment() {
            return attachment;
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return remoteExtension;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
            this.remoteExtension = remoteExtension;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    public static class RoomMessage extends Message implements ChatRoomMessage {
        public RoomMessage(String roomId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
            super(roomId, SessionTypeEnum.ChatRoom, msgType, content, attachment);
        }
    }
}
