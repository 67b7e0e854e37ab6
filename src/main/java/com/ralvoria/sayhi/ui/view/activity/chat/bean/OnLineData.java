/*
 * Carries only position, which reads 0 when not filled in.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class OnLineData extends BaseBean {
	/** 自己选择操作的麦位 */
	public int position;
}
