/*
 * Pairs an int since with a url string; both are public and unchecked.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ZipData extends BaseBean {
	public int since;
	public String url;
}
