/*
 * Public-field record for one chat member: role and position are ints, alongside uid, nickname and
 * head.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChatMemberData extends BaseBean {

    public int role;
    public String nickname;
    public int uid;
    public String head;
    public int position;
}
