/*
 * Payload bean with one integer status returned by an operation.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class OperatePostData extends BaseBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
