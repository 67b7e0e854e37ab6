/*
 * Payload bean with one url string, filled by field name from the JSON.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class AboutUsBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
