/*
 * Order-check result: id, user_type, status and adder_order_type ints plus a nested params object.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class CheckOrderData extends BaseBean {

    public int id;
    public int user_type;
    public ParamsBean params;
    public int status;
    public int adder_order_type;

    /**
     * Unlike the outer class, this does not extend BaseBean; it holds hours and times as ints.
     */
    public static class ParamsBean {
        public int hours;
        public int times;
    }
}
