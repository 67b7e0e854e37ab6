package com.ralvoria.sayhi.ui.view.activity.message.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**
 * One system message of GET message/record/{type}; create_time is in seconds, is_read 1 once the
 * user has read it.
 */
public class MessageBean extends BaseBean {
    public int id;
    public int type;
    public String title;
    public String content;
    public long create_time;
    public int is_read;
}
