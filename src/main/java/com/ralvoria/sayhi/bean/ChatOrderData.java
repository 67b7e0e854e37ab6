/*
 * Payload bean for one order row: order id, a user's uid, head and nickname, a time held as a
 * long, and the status and adder_order_type integer codes, all passed through as the server sends
 * them.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChatOrderData extends BaseBean {
    private int id;
    private int uid;
    private String head;
    private String nickname;
    private long time;
    private int status;
    private int adder_order_type;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public int getAdder_order_type() {
        return adder_order_type;
    }
}
