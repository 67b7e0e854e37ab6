package com.ralvoria.sayhi.ui.view.activity.order.decorRation;

import com.ralvoria.sayhi.api2.BaseBean;

public class DecorRationData extends BaseBean {
}
