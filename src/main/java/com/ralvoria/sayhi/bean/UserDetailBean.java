/*
 * Payload bean for profile data: nickname, head, sex and birthday behind getters, plus public key,
 * image and qn_image fields that are read and written directly.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class UserDetailBean extends BaseBean {
    private String nickname;
    private String head;
    private int sex;
    private String birthday;
    public String key;
    /**
     * image and qn_image are two separate lists.
     */
    public List<String> image;
    public List<String> qn_image;

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
