/*
 * Holds two int codes, status and user_type, which are exposed only through getters.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class OrderStatus extends BaseBean {
    private int status;
    private int user_type;

    public int getStatus() {
        return status;
    }

    public int getUser_type() {
        return user_type;
    }
}
