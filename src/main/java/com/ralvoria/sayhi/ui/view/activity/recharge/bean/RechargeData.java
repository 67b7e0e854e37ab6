/*
 * Holds one recharge amount in count; the constructor sets only count, so isSelect and isInput
 * start false.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RechargeData extends BaseBean {
    public int count;
    public boolean isSelect;
    public boolean isInput;

    public RechargeData(int count) {
        this.count = count;
    }
}
