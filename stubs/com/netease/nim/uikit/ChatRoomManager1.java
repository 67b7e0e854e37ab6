// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands room-closed and member-put-out events to every registered screen. */
public class ChatRoomManager1 {
    private static final CopyOnWriteArrayList<ChatRoomCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    public static void add(ChatRoomCallback callback) {
        CALLBACKS.addIfAbsent(callback);
    }

    public static void remove(ChatRoomCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static void leave(String message) {
        for (ChatRoomCallback callback : CALLBACKS) {
            callback.onHostLeave(message);
        }
    }

    public static void shotOffMember(int uid, String message) {
        for (ChatRoomCallback callback : CALLBACKS) {
            callback.onShutOffMember(uid, message);
        }
    }
}
