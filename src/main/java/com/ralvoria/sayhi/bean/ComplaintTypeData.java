/*
 * Complaint category whose public id and title fields are read directly.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ComplaintTypeData extends BaseBean {
    public int id;
    public String title;
}
