/*
 * Gift option row: an id, a title, a logo, a float gift_value and a gift_currency string, plus a
 * selection flag.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RewardListData extends BaseBean {

    public int id;
    public String title;
    public String logo;
    public float gift_value;
    public String gift_currency;
    public boolean selected;//是否选中
}
