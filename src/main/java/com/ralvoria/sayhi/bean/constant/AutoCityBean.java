package com.ralvoria.sayhi.bean.constant;

import com.ralvoria.sayhi.api2.BaseBean;

public class AutoCityBean extends BaseBean {
}
