/*
 * Identifies one red-packet event by its red-packet id and its sender id. Both are set in the
 * constructor, and equality compares exactly these two values.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class GiftAnimalBean extends BaseBean {
    private int chatroom_redpacket_id;
    private int from_user_id;

    public GiftAnimalBean(int chatroom_redpacket_id, int from_user_id) {
        this.chatroom_redpacket_id = chatroom_redpacket_id;
        this.from_user_id = from_user_id;
    }

    public int getChatroom_redpacket_id() {
        return chatroom_redpacket_id;
    }

    public void setChatroom_redpacket_id(int chatroom_redpacket_id) {
        this.chatroom_redpacket_id = chatroom_redpacket_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    /**
     * Equal only when both ids match: (5, 12) equals (5, 12) but not (5, 13). A null or any other
     * type fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GiftAnimalBean) {
            GiftAnimalBean data = (GiftAnimalBean) obj;
            return data.getFrom_user_id() == this.from_user_id && data.getChatroom_redpacket_id() == this.chatroom_redpacket_id;
        }
        return false;
    }
}
