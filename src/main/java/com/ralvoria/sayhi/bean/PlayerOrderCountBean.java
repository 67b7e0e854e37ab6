/*
 * Payload bean with one integer count, which is 0 when the key is absent.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PlayerOrderCountBean extends BaseBean {
    private int count;

    public int getCount() {
        return count;
    }
}
