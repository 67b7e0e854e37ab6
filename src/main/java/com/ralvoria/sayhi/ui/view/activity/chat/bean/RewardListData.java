/*
 * Public-field list entry whose selected flag sits beside id, logo, title, a float gift_value and
 * its gift_currency string.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RewardListData extends BaseBean {
    public boolean selected;
    public int id;
    public String logo;
    public String title;
    /**
     * Held as a float, so decimal amounts may not be stored exactly.
     */
    public float gift_value;
    public String gift_currency;

    @Override
    public String toString() {
        return "RewardListData{" +
                "id=" + id +
                ", logo='" + logo + '\'' +
                ", title='" + title + '\'' +
                ", selected=" + selected +
                ", gift_value=" + gift_value +
                ", gift_currency='" + gift_currency + '\'' +
                '}';
    }
}
