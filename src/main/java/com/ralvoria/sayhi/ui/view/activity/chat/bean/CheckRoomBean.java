/*
 * Holds a room's identifiers, title, owner uid, manager_role, the is_password flag and
 * tong_quality behind plain getters and setters. chatroom_id is a String here, while other beans
 * in this package hold the room id as an int, so values must be converted when passed between
 * them.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class CheckRoomBean extends BaseBean {
    private String chatroom_id;
    private String easemob_chatroom_id;
    private int is_password;//是否需要密码
    private String title;
    private int uid;
    private int manager_role;

    public int getTong_quality() {
        return tong_quality;
    }

    public void setTong_quality(int tong_quality) {
        this.tong_quality = tong_quality;
    }

    /**
     * Declared after its accessors and not initialized, so it reads 0 until set.
     */
    private int tong_quality;

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public void setEasemob_chatroom_id(String easemob_chatroom_id) {
        this.easemob_chatroom_id = easemob_chatroom_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns the raw int flag; no conversion to boolean happens here.
     */
    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }

    public int getManager_role() {
        return manager_role;
    }

    public void setManager_role(int manager_role) {
        this.manager_role = manager_role;
    }
}
