/*
 * Holds a room's editable settings in private fields behind plain getters and setters that store
 * and return values unchanged. Every string except easemob_chatroom_id starts empty, and
 * tong_quality, chatroom_status, wheat_mode and is_show_index start at 1, so a new instance
 * already describes a full default room. id and is_open start at 0, and toString renders every
 * field.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChatManageInfo extends BaseBean {
    private int id; //房间id
    private String title = "";
    private String cover = "";
    private String intro = "";
    private String chatroom_cover = "";
    private int tong_quality = 1;
    /**
     * The only string with no initializer, so getEasemob_chatroom_id returns null until
     * setEasemob_chatroom_id is called.
     */
    private String easemob_chatroom_id;
    /**
     * Empty-string default means an unset password reads as "" rather than null.
     */
    private String password = "";
    private int chatroom_status = 1; //房间状态 1正常，2禁言.
    private int wheat_mode = 1;//上麦模式 1免费，2付费
    /**
     * Starts at 1; ChatManageBean documents 1 as "show" for a field of the same name.
     */
    private int is_show_index = 1;
    /**
     * Has no initializer, so it reads 0 until set, unlike the int settings above it that start at
     * 1.
     */
    private int is_open;
    private String qiniu_cover = "";
    private String qiniu_chatroom_cover = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getChatroom_cover() {
        return chatroom_cover;
    }

    public void setChatroom_cover(String chatroom_cover) {
        this.chatroom_cover = chatroom_cover;
    }

    public int getTong_quality() {
        return tong_quality;
    }

    public void setTong_quality(int tong_quality) {
        this.tong_quality = tong_quality;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public void setEasemob_chatroom_id(String easemob_chatroom_id) {
        this.easemob_chatroom_id = easemob_chatroom_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getChatroom_status() {
        return chatroom_status;
    }

    public void setChatroom_status(int chatroom_status) {
        this.chatroom_status = chatroom_status;
    }

    public int getWheat_mode() {
        return wheat_mode;
    }

    public void setWheat_mode(int wheat_mode) {
        this.wheat_mode = wheat_mode;
    }

    public int getIs_show_index() {
        return is_show_index;
    }

    public void setIs_show_index(int is_show_index) {
        this.is_show_index = is_show_index;
    }

    public String getQiniu_cover() {
        return qiniu_cover;
    }

    public void setQiniu_cover(String qiniu_cover) {
        this.qiniu_cover = qiniu_cover;
    }

    public String getQiniu_chatroom_cover() {
        return qiniu_chatroom_cover;
    }

    public void setQiniu_chatroom_cover(String qiniu_chatroom_cover) {
        this.qiniu_chatroom_cover = qiniu_chatroom_cover;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order, quoting strings and printing ints bare. A new
        // instance yields ChatManageInfo{id=0, title='', ... easemob_chatroom_id='null', ...},
        // since string concatenation turns a null reference into the text null.
        return "ChatManageInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", intro='" + intro + '\'' +
                ", chatroom_cover='" + chatroom_cover + '\'' +
                ", tong_quality=" + tong_quality +
                ", easemob_chatroom_id='" + easemob_chatroom_id + '\'' +
                ", password='" + password + '\'' +
                ", chatroom_status=" + chatroom_status +
                ", wheat_mode=" + wheat_mode +
                ", is_show_index=" + is_show_index +
                ", is_open=" + is_open +
                ", qiniu_cover='" + qiniu_cover + '\'' +
                ", qiniu_chatroom_cover='" + qiniu_chatroom_cover + '\'' +
                '}';
    }
}
