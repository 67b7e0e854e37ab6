/*
 * Payload bean with service_title, price and units as strings and an adder_id integer, all
 * read-only once parsed.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class TAYws extends BaseBean {
    private String service_title;
    private String price;
    private String units;

    private int adder_id;

    public int getAdder_id() {
        return adder_id;
    }

    public String getService_title() {
        return service_title;
    }

    public String getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }
}
