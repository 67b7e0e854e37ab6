package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class TAYws extends BaseBean {
    private int adder_id;

    public int getAdder_id() {
        return adder_id;
    }
}
