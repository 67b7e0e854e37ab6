/*
 * Body of the message/count reply: the unread system message count.
 */
package com.ralvoria.sayhi.ui.view.activity.message.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class MessageUnreadData extends BaseBean {
    public int count;
}
