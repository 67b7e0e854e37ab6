/*
 * Pairs a money string with a vip int.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RewardData extends BaseBean {

    public String money;
    public int vip;
}
