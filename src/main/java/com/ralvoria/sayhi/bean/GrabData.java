/*
 * Holds only the adder_order_id int.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class GrabData extends BaseBean {

    public int adder_order_id;
}
