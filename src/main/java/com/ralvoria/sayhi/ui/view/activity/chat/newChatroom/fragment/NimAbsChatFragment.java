package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import butterknife.Unbinder;

import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.event.RoomSetupEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of a chat room's message list over the IM chat room service. The room is known once the
 * room page has entered it (RoomSetupEvent); messages of that room sent by others arrive through
 * the room-message observer, the user's own ones are added as they are sent. The statics send a
 * typed notice (the "type" entry of the message's remote extension) to the room.
 */
public abstract class NimAbsChatFragment extends Fragment {

    private static final String TAG = "NimAbsChatFragment";

    protected Context context;
    protected Unbinder unbinder;
    /** The IM id of the room; null until the room is set up. */
    protected String roomId;
    /** Extension types this list shows. */
    protected List<Integer> messageTypes = new ArrayList<>();
    protected List<IMMessage> messageList = new ArrayList<>();

    private final Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            onChatRoomMessages(messages);
        }
    };

    /** A message of the list's own making that is to be shown (the user's own, once sent). */
    protected abstract void onIncomingMessage(IMMessage message);

    /** Messages received in any room; isValidMessage tells this room's from the others. */
    protected abstract void onChatRoomMessages(List<ChatRoomMessage> messages);

    /** Fills the list from the room's history once the room is known. */
    protected abstract void loadLatestMessages();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onRoomSetup(RoomSetupEvent event) {
        roomId = event.getGroupID();
        loadLatestMessages();
    }

    /** A message of this room that someone else sent. */
    public boolean isValidMessage(IMMessage message) {
        return message != null && roomId != null && roomId.equals(message.getSessionId())
                && message.getDirect() == MsgDirectionEnum.In;
    }

    /** A message whose extension type the list shows. */
    public boolean isDisplayable(IMMessage message) {
        return messageTypes.contains(Util.getMessageExtraType(message));
    }

    /** History pages come newest first; the list shows the oldest first. */
    protected void prepareMessages(List<IMMessage> messages) {
        Collections.sort(messages, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage left, IMMessage right) {
                return Long.compare(left.getTime(), right.getTime());
            }
        });
    }

    /** A text message (type 1094) from the user to the room. */
    public void sendText(String text) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        Map<String, Object> extension = new HashMap<>();
        extension.put("type", 1094);
        message.setRemoteExtension(extension);
        sendMessage(context, message);
    }

    /**
     * Sends the message's content and extension to this room and shows it once sent. Before the
     * room page has set the room up (its join message goes first) the current room is used.
     */
    public void sendMessage(Context context, IMMessage message) {
        final ChatRoomMessage out = fromUser(roomId != null ? roomId : ChatRoomSession.getChannelName(), message);
        send(out, new Runnable() {
            @Override
            public void run() {
                onIncomingMessage(out);
            }
        });
    }

    /** Sends the message's content and extension to the current room, without showing it here. */
    public static void postMessage(Context context, IMMessage message) {
        send(fromUser(ChatRoomSession.getChannelName(), message), null);
    }

    /** Sends a notice of the given type, with the entries of content, to the current room. */
    public static void sendEvent(Context context, int type, Map<String, ?> content) {
        sendEvent(context, ChatRoomSession.getChannelName(), type, content);
    }

    /**
     * Sends a notice of the given type, with the entries of content, to the room roomId; once sent,
     * the user's own room screens get it too (a ChatRoomEvent), as the other members' screens do.
     */
    public static void sendEvent(Context context, String roomId, int type, Map<String, ?> content) {
        final ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, String.valueOf(type));
        Map<String, Object> extension = new HashMap<>(content);
        extension.put("type", type);
        message.setRemoteExtension(extension);
        send(message, new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChatRoomEvent(message));
            }
        });
    }

    /**
     * The message's content and extension as a message to the room, with the sender's uid,
     * nickname and VIP level added where the extension has none.
     */
    private static ChatRoomMessage fromUser(String roomId, IMMessage message) {
        ChatRoomMessage out = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, message.getContent());
        Map<String, Object> extension = message.getRemoteExtension() == null
                ? new HashMap<String, Object>() : new HashMap<>(message.getRemoteExtension());
        putIfAbsent(extension, "uid", AppConfig.userId);
        putIfAbsent(extension, "nickname", AppConfig.nickname);
        putIfAbsent(extension, "from_vip", AppConfig.vipLevel);
        out.setRemoteExtension(extension);
        return out;
    }

    private static void putIfAbsent(Map<String, Object> map, String key, Object value) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /** Hands the message to the chat room service; onSent runs once the service has taken it. */
    private static void send(ChatRoomMessage message, final Runnable onSent) {
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                if (onSent != null) {
                    onSent.run();
                }
            }

            @Override
            public void onFailed(int code) {
                Log.e(TAG, "send failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Log.e(TAG, "send failed", exception);
            }
        });
    }
}
