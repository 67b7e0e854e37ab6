/*
 * Carries a user id, a message type and two chat room ids as one mutable value. It is filled
 * either all at once by the four-argument constructor or field by field through setters.
 */
package com.ralvoria.sayhi.ui.event;

public class LeaveRoomEvent {

    private int msgType;

    private int uid; //用户id

    private String chatRoomId;

    private String easemob_chatroom_id;

    /**
     * With this constructor both ints stay 0 and both ids stay null until set.
     */
    public LeaveRoomEvent() {

    }

    /**
     * Parameter order is uid, then msgType, then the two room ids, which differs from the field
     * declaration order.
     */
    public LeaveRoomEvent(int uid, int msgType, String chatRoomId, String easemob_chatroom_id) {
        this.uid = uid;
        this.msgType = msgType;
        this.chatRoomId = chatRoomId;
        this.easemob_chatroom_id = easemob_chatroom_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public void setEasemob_chatroom_id(String easemob_chatroom_id) {
        this.easemob_chatroom_id = easemob_chatroom_id;
    }

    @Override
    public String toString() {
        // Prints both room ids inside single quotes, so a null id shows as 'null'.
        return "LeaveRoomEvent{" +
                "uid=" + uid +
                ", msgType=" + msgType +
                ", chatRoomId='" + chatRoomId + '\'' +
                ", easemob_chatroom_id='" + easemob_chatroom_id + '\'' +
                '}';
    }
}
