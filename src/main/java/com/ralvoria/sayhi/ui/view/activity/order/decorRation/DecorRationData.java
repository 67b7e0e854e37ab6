/*
 * One row of the list that MyOrderFragment loads. It holds an order number, an avatar and
 * nickname, start and pay times as longs, a quantity with units, the service title, and a unit
 * price and paid amount kept as strings. It also holds an int status code.
 */
package com.ralvoria.sayhi.ui.view.activity.order.decorRation;

import com.ralvoria.sayhi.api2.BaseBean;

public class DecorRationData extends BaseBean {
    private String number;
    private String head;
    private String nickname;
    private long begin_time;
    private int nums;
    private String units;
    private String service_title;
    /**
     * price and order_payment_price are both strings, so they must be parsed before any sum or
     * comparison.
     */
    private String price;
    private long pay_time;
    private String order_payment_price;
    private int status;

    public String getNumber() {
        return number;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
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

    public String getService_title() {
        return service_title;
    }

    public String getPrice() {
        return price;
    }

    public long getPay_time() {
        return pay_time;
    }

    public String getOrder_payment_price() {
        return order_payment_price;
    }

    public int getStatus() {
        return status;
    }
}
