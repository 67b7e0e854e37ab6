/*
 * Payload bean with three strings, money, rate and url, kept as text exactly as the server sends
 * them.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class DuihuanDataBean extends BaseBean {
    private String money;
    private String rate;
    private String url;

    public String getMoney() {
        return money;
    }

    public String getRate() {
        return rate;
    }

    public String getUrl() {
        return url;
    }
}
