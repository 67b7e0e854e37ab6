/*
 * Carries a group id and session type chosen at construction; only the group id can be read back.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.event;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 房间设置
 */

public class RoomSetupEvent {
    private String mGroupID;
    private SessionTypeEnum mSessionType;

    public RoomSetupEvent(String id, SessionTypeEnum sessionType) {
        this.mGroupID=id;
        this.mSessionType=sessionType;
    }

    public String getGroupID() {
        return mGroupID;
    }
}
