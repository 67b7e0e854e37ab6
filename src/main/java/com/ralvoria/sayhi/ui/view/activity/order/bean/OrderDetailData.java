/*
 * Holds one order's details: two user ids, two sets of avatar, nickname, sex and age, the service
 * and game titles, a start time, a quantity with its units, two prices and a remark. Only getters
 * are declared, so nothing in the app can change these values once the object is filled.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class OrderDetailData extends BaseBean {
    private int uid;
    private int to_uid;
    private String head;
    private String nickname;
    private int sex;
    /**
     * The age in the first set is held under the name aga and read through getAga, while the
     * second set uses order_age.
     */
    private int aga;
    private String order_head;
    private String order_nickname;
    private int order_sex;
    private int order_age;
    private String service_title;
    private String games_title;
    /**
     * begin_time is the only long field; callers must convert it themselves before showing it.
     */
    private long begin_time;
    private int nums;
    private String units;
    /**
     * Both prices are kept as strings, so any arithmetic on them needs parsing first, and parsing
     * fails on a null or non-numeric value.
     */
    private String order_payment_price;
    private String order_total_price;
    private String remark;

    public int getUid() {
        return uid;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAga() {
        return aga;
    }

    public String getOrder_head() {
        return order_head;
    }

    public String getOrder_nickname() {
        return order_nickname;
    }

    public int getOrder_sex() {
        return order_sex;
    }

    public int getOrder_age() {
        return order_age;
    }

    public String getService_title() {
        return service_title;
    }

    public String getGames_title() {
        return games_title;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public int getNums() {
        return nums;
    }

    public String getUnits() {
        return units;
    }

    public String getOrder_payment_price() {
        return order_payment_price;
    }

    public String getOrder_total_price() {
        return order_total_price;
    }

    public String getRemark() {
        return remark;
    }
}
