/*
 * Holds the user's basic profile and account balances in private fields, each with a getter and
 * setter pair, and extends BaseBean. Every accessor reads or writes its field directly, with no
 * validation, conversion or change notice, so a caller gets back exactly the value last set.
 * Balances are split across several int fields (money, diamonds, gold, activity_gold). Yes/no
 * states such as is_set_password, is_sign and is_fromcode are ints rather than booleans. toString
 * reports only a few identity fields.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class BasicInfoBean extends BaseBean {
    private int uid;
    private int vip;
    private String username;
    private String nickname;
    private  int diamonds;//钻石
    /**
     * An int separate from uid; the accessors treat the two independently, so changing one never
     * changes the other.
     */
    private int beautiful_uid ;
    private String mobile;
    private int is_set_password;
    private String  netease_token;
    /**
     * money is an int here, while UserData holds money as a double, so copying from UserData into
     * this field needs an explicit cast.
     */
    private int money;
    private String head;
    private int sex;
    /**
     * birthday is an int here but a String in UserData, so moving it between the two needs parsing
     * or formatting.
     */
    private int birthday;
    /**
     * auth_token, im_token and netease_token are three independent strings; none is derived from
     * another, so each must be set on its own.
     */
    private String auth_token;
    private String im_token;
    private int gold;//金币
    private int activity_gold;//活动金币
    private String fromcode;
    private int is_sign;//签到
    private int is_fromcode;//是否填写过邀请码
    private String qiniu_domain;
    private String chatroom_in_msg;//进群默认消息

    public int getBeautiful_uid() {
        return beautiful_uid;
    }

    public void setBeautiful_uid(int beautiful_uid) {
        this.beautiful_uid = beautiful_uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIs_set_password() {
        return is_set_password;
    }

    public void setIs_set_password(int is_set_password) {
        this.is_set_password = is_set_password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getActivity_gold() {
        return activity_gold;
    }

    public void setActivity_gold(int activity_gold) {
        this.activity_gold = activity_gold;
    }

    public String getFromcode() {
        return fromcode;
    }

    public void setFromcode(String fromcode) {
        this.fromcode = fromcode;
    }

    public String getNetease_token() {
        return netease_token;
    }

    public void setNetease_token(String netease_token) {
        this.netease_token = netease_token;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getIs_fromcode() {
        return is_fromcode;
    }

    public void setIs_fromcode(int is_fromcode) {
        this.is_fromcode = is_fromcode;
    }

    public String getQiniu_domain() {
        return qiniu_domain;
    }

    public void setQiniu_domain(String qiniu_domain) {
        this.qiniu_domain = qiniu_domain;
    }

    public String getChatroom_in_msg() {
        return chatroom_in_msg;
    }

    public void setChatroom_in_msg(String chatroom_in_msg) {
        this.chatroom_in_msg = chatroom_in_msg;
    }

    /**
     * Shows only uid, vip, username and nickname; mobile, the token fields and the balances never
     * appear, and a null username prints as the text null.
     */
    @Override
    public String toString() {
        return "BasicInfoBean{" +
                "uid=" + uid +
                ", vip=" + vip +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
