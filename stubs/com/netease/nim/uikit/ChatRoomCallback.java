// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit;

/** A screen that closes when the room closes or its user is put out of the room. */
public interface ChatRoomCallback {
    void onHostLeave(String message);

    void onShutOffMember(int uid, String message);
}
