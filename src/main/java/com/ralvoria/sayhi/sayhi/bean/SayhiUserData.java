package com.ralvoria.sayhi.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class SayhiUserData extends BaseBean {
}
