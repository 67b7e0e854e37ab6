package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class AppealData extends BaseBean {
}
