/*
 * Public-field record of one balance entry: money is a float, original_money and balance stay
 * strings, and time is a long.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class BalanceDetailData extends BaseBean {

    public int id;
    public String type_title;
    public String original_money;
    public float money;
    public long time;
    public String balance;
    public int type;
    public int target_id;
}
