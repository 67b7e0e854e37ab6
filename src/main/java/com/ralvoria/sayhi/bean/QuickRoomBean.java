/*
 * Payload bean with a single integer id.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class QuickRoomBean extends BaseBean {
    private int id;

    public int getId() {
        return id;
    }
}
