/*
 * Holds one chat room seat as read-only values: the seat's position, the uid, nickname and head of
 * its holder, and the is_gag and is_lock values.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChartMemBerSeatBean extends BaseBean {
    private int uid;
    private int position;
    private String nickname;
    private String head;
    /**
     * is_gag and is_lock are plain ints, not booleans, so callers compare them against numbers.
     */
    private int is_gag;
    private int is_lock;

    public int getUid() {
        return uid;
    }

    public int getPosition() {
        return position;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getIs_gag() {
        return is_gag;
    }

    public int getIs_lock() {
        return is_lock;
    }
}
