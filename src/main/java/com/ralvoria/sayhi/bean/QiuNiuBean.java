/*
 * Payload bean with one token string from the server.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class QiuNiuBean extends BaseBean {
    private String token;

    public String getToken() {
        return token;
    }
}
