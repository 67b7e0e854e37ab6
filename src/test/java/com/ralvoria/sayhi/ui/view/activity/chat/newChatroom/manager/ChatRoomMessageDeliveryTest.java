package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A room message sent through ChatRoomService reaches the room observer that MainActivity
 * registers (registered here the same way, as MainActivity does not compile yet); leaving the
 * room through ChatRoomHelper stops further sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomMessageDeliveryTest {

    @Test
    public void messageSentInRoomReachesRoomObserverUntilRoomIsLeft() {
        NIMClient.getService(AuthService.class).login(new LoginInfo("sayhi_7", "token"));
        final List<EnterChatRoomResultData> entered = new ArrayList<>();
        ChatRoomHelper.enterRoom("room-1", new Callback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                entered.add(result);
            }
        });
        final List<ChatRoomMessage> received = new ArrayList<>();
        Observer<List<ChatRoomMessage>> observer = new Observer<List<ChatRoomMessage>>() {
            @Override
            public void onEvent(List<ChatRoomMessage> messages) {
                received.addAll(messages);
            }
        };
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, entered.size());

        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage("room-1", "close");
        Map<String, Object> extension = new HashMap<>();
        extension.put("type", 1031);
        extension.put("chatroom_id", 12);
        message.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("sayhi_7", received.get(0).getFromAccount());
        assertEquals(1031, Util.getMessageExtraType(received.get(0)));
        assertEquals("12", Util.getExtra(received.get(0), "chatroom_id", ""));

        ChatRoomHelper.exitRoom("room-1", null);
        final List<Integer> failures = new ArrayList<>();
        NIMClient.getService(ChatRoomService.class)
                .sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage("room-1", "late"), false)
                .setCallback(new Callback<Void>() {
                    @Override
                    public void onFailed(int code) {
                        failures.add(code);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failures.size());
        assertEquals(1, received.size());
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(observer, false);
    }

    private abstract static class Callback<T> implements RequestCallback<T> {
        @Override
        public void onSuccess(T param) {
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
        }
    }
}
