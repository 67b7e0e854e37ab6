/*
 * Public-field record of one chat room member: identity (uid, nickname, head), vip level, seat
 * position and the two role codes role and manager_role, each documented at its field.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChatMemberData extends BaseBean {
    private static final long serialVersionUID = -6036932345978852712L;
    /**
     * 0成员 1游客 2主播
     */
    public int role;
    /**
     * 主播uid
     */
    public int owner_uid;

    public String nickname;
    /**
     * vip等级
     */
    public int vip;
    public int uid;
    public int position;
    /**
     * 1群主 2管理 3普通成员
     */
    public int manager_role;
    public String head;
}
