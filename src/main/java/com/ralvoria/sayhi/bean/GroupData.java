/*
 * A group name plus a list of head strings; the list stays null until it is assigned.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.ArrayList;

public class GroupData extends BaseBean {

    public String group_name;
    public ArrayList<String> group_head;
}
