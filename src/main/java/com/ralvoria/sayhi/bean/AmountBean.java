/*
 * Payload bean with one integer amount, which is 0 when the key is absent.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class AmountBean extends BaseBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
