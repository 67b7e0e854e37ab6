/*
 * Public-field room list entry with int flags documented per field. Note that is_full uses 1 for
 * not full, and that people and type are Strings.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RoomData extends BaseBean {
    private static final long serialVersionUID = -80786860265719046L;

    public String cover;
    public String easemob_chatroom_id;
    public String nickname;
    /**
     * 圈子id
     */
    public int id;
    /**
     * 1不满员 0满员
     */
    public int is_full;
    /**
     * 是否有密码 0没有 1有
     */
    public int is_password;
    /**
     * 是否在白名单列表中 1存在 0不存在
     */
    public int is_white_user;
    public String people;
    public String title;
    public String type;

    public int uid;
}
