/*
 * Payload bean with a money amount kept as a string, and a url.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RechargeMine extends BaseBean {
    private String money;
    private String url;

    public String getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }
}
