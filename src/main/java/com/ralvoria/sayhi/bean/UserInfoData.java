/*
 * Payload bean for a user's summary: uid, beautiful_uid and beautiful_cover, nickname, head, sex,
 * age, level, the fans and follow values and a vip_url.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class UserInfoData extends BaseBean {
    private int uid;
    private String beautiful_uid;
    private String beautiful_cover;
    private String nickname;
    private String head;
    private int sex;
    private int age;
    /**
     * An integer, which is 0 when the key is absent.
     */
    private int level;
    /**
     * fans and follow are strings rather than numbers, so the server's formatting is kept as sent.
     */
    private String fans;
    private String follow;
    private String vip_url;

    public int getUid() {
        return uid;
    }

    public String getBeautiful_uid() {
        return beautiful_uid;
    }

    public String getBeautiful_cover() {
        return beautiful_cover;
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

    public int getAge() {
        return age;
    }

    public int getLevel() {
        return level;
    }

    public String getFans() {
        return fans;
    }

    public String getFollow() {
        return follow;
    }

    public String getVip_url() {
        return vip_url;
    }
}
