package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**
 * 禁言
 */
public class GagData extends BaseBean {
	/** 1  禁言 0正常 */
	public int is_gag;
}
