// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMemberUpdate {
    private String nick;

    public void setNick(String nick) {
        this.nick = nick;
    }
}
