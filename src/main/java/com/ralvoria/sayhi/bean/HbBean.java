/*
 * Payload bean with an id, price and limit_price kept as strings, and an integer is_useful flag as
 * the server sends it.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class HbBean extends BaseBean {
    private int id;
    private String price;
    private String limit_price;
    private int is_useful;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getLimit_price() {
        return limit_price;
    }

    public int getIs_useful() {
        return is_useful;
    }
}
