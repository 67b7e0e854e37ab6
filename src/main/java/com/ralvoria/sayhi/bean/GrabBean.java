/*
 * Public-field record of one user's grab on an order pool entry: profile fields, a float star
 * rating, and int status and ids.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class GrabBean extends BaseBean {

    public int id;
    public int uid;
    public String nickname;
    public int sex;
    public String grade;
    public int order_count;
    public float star;
    public String head;
    public String service_title;
    public int adder_order_pool_id;
    public int status;
    public int adder_id;
}
