/*
 * Payload bean with a user's nickname, sex, age, city name and city_id, voice, sign and user_image
 * list, all read-only.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class UsersData extends BaseBean {
    private String nickname;
    private int sex;
    private int age;
    private String city;
    /**
     * The city arrives both as a name and as an id.
     */
    private int city_id;
    private String voice;
    private String sign;
    /**
     * Null when the key is absent.
     */
    private List<String> user_image;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getVoice() {
        return voice;
    }

    public String getSign() {
        return sign;
    }

    public List<String> getUser_image() {
        return user_image;
    }
}
