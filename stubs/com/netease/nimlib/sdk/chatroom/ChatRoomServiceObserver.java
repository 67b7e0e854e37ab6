// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatRoomServiceObserver {
    private final CopyOnWriteArrayList<Observer<List<ChatRoomMessage>>> messageObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        InProcessIM.observe(messageObservers, observer, register);
    }

    void deliver(ChatRoomMessage message) {
        InProcessIM.notify(messageObservers, Collections.singletonList(message));
    }
}
