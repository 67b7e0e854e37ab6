/*
 * Payload bean with its own integer code, separate from the envelope's code, plus chatroom_id and
 * easemob_chatroom_id.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class MyChatRoomBean extends BaseBean {
    private int code;
    private int chatroom_id;
    private String easemob_chatroom_id;

    public int getCode() {
        return code;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }
}
