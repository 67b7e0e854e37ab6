/*
 * Holds one person's profile and offer: avatar, nickname, sex and age, plus a service title, a
 * price kept as a string, and its units.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PeiLianBean extends BaseBean {
    private String head;
    private String nickname;
    private int sex;
    private int age;
    /**
     * The name is service_titile, unlike service_title in the other order beans, so callers must
     * use getService_titile.
     */
    private String service_titile;
    private String price;
    private String units;

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getService_titile() {
        return service_titile;
    }

    public String getPrice() {
        return price;
    }

    public String getUnits() {
        return units;
    }
}
