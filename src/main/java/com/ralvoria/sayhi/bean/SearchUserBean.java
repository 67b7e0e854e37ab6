package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class SearchUserBean extends BaseBean {
    private int uid;

    public int getUid() {
        return uid;
    }
}
