/*
 * Payload bean for a user's profile: uid, the beautiful_uid string, nickname, head, sex, age, the
 * is_follow and other_backlist flags and a list of user_image strings.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class UserCenterBean extends BaseBean {
    private int uid;
    private String beautiful_uid;
    private String nickname;
    private String head;
    private int sex;
    private int age;
    private int is_follow;
    /**
     * An integer flag as sent; the class does not interpret its values.
     */
    private int other_backlist;
    /**
     * A list of image strings; it is null when the key is missing.
     */
    private List<String> user_image;

    public int getUid() {
        return uid;
    }

    public String getBeautiful_uid() {
        return beautiful_uid;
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

    public int getIs_follow() {
        return is_follow;
    }

    public int getOther_backlist() {
        return other_backlist;
    }

    public List<String> getUser_image() {
        return user_image;
    }
}
