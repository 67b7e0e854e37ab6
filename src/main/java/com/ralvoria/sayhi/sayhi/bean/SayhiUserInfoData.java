/*
 * Read-only user summary with an id string, fan and follow counts, nickname, head, sex and level.
 * There are only getters, so unset fields read as null or 0.
 */
package com.ralvoria.sayhi.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class SayhiUserInfoData extends BaseBean {
    private String beautiful_uid;
    private int fans;
    private int follow;
    private String nickname;
    private String head;
    private int sex;
    private int level;

    public String getBeautiful_uid() {
        return beautiful_uid;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getSex() {
        return sex;
    }

    public int getLevel() {
        return level;
    }
}
