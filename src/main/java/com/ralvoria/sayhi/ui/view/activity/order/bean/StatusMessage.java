/*
 * The status details of one order: its number and type code, five long times (begin, end, cancel,
 * close and feedback), a feedback id, three text fields and a float star rating.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**
 * Every field is private and only getters are declared, so the values stay as they were filled.
 */
public class StatusMessage extends BaseBean {
    private String number;
    private int adder_order_type;
    private long begin_time;
    private long end_time;
    private long cancel_time;
    private long close_time;
    private long feedback_time;
    private int feedback_id;
    private String text;
    /**
     * reason and reject_reason are separate fields, so a screen that needs both must read each
     * getter.
     */
    private String reason;
    private String reject_reason;
    private float star;

    public String getNumber() {
        return number;
    }

    public int getAdder_order_type() {
        return adder_order_type;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public long getClose_time() {
        return close_time;
    }

    public long getFeedback_time() {
        return feedback_time;
    }

    public int getFeedback_id() {
        return feedback_id;
    }

    public String getText() {
        return text;
    }

    public String getReason() {
        return reason;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public float getStar() {
        return star;
    }
}
