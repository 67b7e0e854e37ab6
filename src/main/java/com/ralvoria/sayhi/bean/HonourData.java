/*
 * Public-field ranking row: money is a string, while rk, sex, vip and uid are ints.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class HonourData extends BaseBean {

    public String head;
    public String money;
    public String nickname;
    public int rk;
    public int sex;
    public int vip;
    public int uid;
}
