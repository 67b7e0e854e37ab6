// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomMember implements Serializable {
    private final String roomId;
    private final String account;
    private final boolean inBlackList;

    public ChatRoomMember(String roomId, String account, boolean inBlackList) {
        this.roomId = roomId;
        this.account = account;
        this.inBlackList = inBlackList;
    }
}
