/*
 * Payload bean with the account fields: uid, mobile, nickname, sex, and the auth_token and
 * im_token strings, all read-only after parsing.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class UserInfoBean extends BaseBean {
    private int uid;
    private String mobile;
    private String nickname;
    private int sex;
    /**
     * Two distinct token strings, held in separate fields.
     */
    private String auth_token;
    private String im_token;

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public String getIm_token() {
        return im_token;
    }
}
