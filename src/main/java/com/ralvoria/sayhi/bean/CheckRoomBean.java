/*
 * Wraps one chatroom id behind a getter and setter; the id reads 0 until it is set.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class CheckRoomBean extends BaseBean {

    private int chatroom_id;

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }
}
