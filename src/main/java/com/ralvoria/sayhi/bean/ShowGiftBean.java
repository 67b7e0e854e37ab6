/*
 * Describes one gift display event: sender and receiver nicknames, the sender uid, a gift count, a
 * giftUrl string, and the chatroom name and id. All of them sit behind plain getters and setters
 * that store values as given.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ShowGiftBean extends BaseBean {

    private String fromNickName;
    private String toNickeName;

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    /**
     * Fields are declared between accessor methods. Java resolves members regardless of their
     * position, so reordering them changes nothing.
     */
    private int from_uid;
    /**
     * The count has no check on it, so 0 or a negative value is stored as given.
     */
    private int number;
    private String giftUrl;

    public String getChatRoomName() {
        return chatRoomName;
    }

    public void setChatRoomName(String chatRoomName) {
        this.chatRoomName = chatRoomName;
    }

    private String chatRoomName;
    /**
     * chatRoomId and chatRoomName are set separately, and nothing keeps the two consistent.
     */
    private int chatRoomId;

    public int getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(int chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getToNickeName() {
        return toNickeName;
    }

    public void setToNickeName(String toNickeName) {
        this.toNickeName = toNickeName;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
