package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChinaCityData extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }
}
