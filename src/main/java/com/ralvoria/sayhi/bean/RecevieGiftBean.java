/*
 * Wraps one int gift value passed to the constructor; the class has no no-argument constructor.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RecevieGiftBean extends BaseBean {

    private int gift;

    public RecevieGiftBean(int gift) {
        this.gift = gift;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }
}
