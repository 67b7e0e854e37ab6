/*
 * Read-only user profile with nickname, age, birthday, sex, city id and name, voice, signature and
 * image list. The class assigns none of them, so unset fields read as null or 0.
 */
package com.ralvoria.sayhi.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class SayhiUserData extends BaseBean {
    private String nickname;
    private int age;
    private String birthday;
    private int sex;
    private int city_id;
    private String city_name;
    private String voice;
    private String sign;
    private List<String> user_image;

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getVoice() {
        return voice;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show in this object.
     */
    public List<String> getUser_image() {
        return user_image;
    }
}
