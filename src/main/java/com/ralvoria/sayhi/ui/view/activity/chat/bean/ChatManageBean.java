/*
 * Mutable room-settings holder that, being Serializable, can be passed whole between components.
 * Every field is public and read or written directly, with no validation.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import java.io.Serializable;

public class ChatManageBean implements Serializable {

    private static final long serialVersionUID = 7406705175953436222L;

    public int id;
    public int chatroom_status; //1为自由模式，2为禁言模式
    public int wheat_mode; //1为免费上麦模式，2为付费上麦模式
    public int is_show_index; //0为不展示，1为展示
    public String im_id;
    public String qiniu_cover;
    public String cover;
    public String title;
    /**
     * Starts as an empty string rather than null, so an unset password can be measured or compared
     * without a null check.
     */
    public String password = "";
    public boolean need; //是否需要输入密码

    //保存最初的上麦模式
    public int originalMode;
}
