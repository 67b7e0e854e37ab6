/*
 * Public-field user record sharing many field names with BasicInfoBean. Here money is a double and
 * birthday a String, so converting between the two classes needs an explicit cast or parsing.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class UserData extends BaseBean {

    public String head;
    public int uid;
    public String mobile;
    public String im_token;
    public String auth_token;
    public String nickname;
    public String username;
    public int sex;
    public String birthday;
    public int vip;
    public int gold;
    public int activity_gold;
    public double money;
    public String fromcode;
    public int is_fromcode;
    public int is_sign;
    public int is_set_password;
    public String netease_token;

}
