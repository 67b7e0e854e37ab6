/*
 * Holds a registration result: uid, profile fields, mobile, two token strings and a diamond count,
 * in private fields with plain getters and setters. It does not extend BaseBean. Every field also
 * exists in BasicInfoBean with the same name and type, so values can be copied across one at a
 * time through the matching accessors.
 */
package com.ralvoria.sayhi.bean;

public class ResgistBean {

    private String head;
    private int uid;
    private String mobile;
    private String im_token;
    /**
     * auth_token and im_token are independent, so setting one leaves the other unchanged.
     */
    private String auth_token;
    private String nickname;
    /**
     * An int that reads 0 until setDiamonds is called.
     */
    private int diamonds;
    private int sex;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
