/*
 * Public-field user entry with sex and vip codes; money is a String, so parse it before
 * arithmetic.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class HonourData extends BaseBean {
	public String head;
	public String money;
	public String nickname;
	public int rk;
	/** 0=女,1=男 */
	public int sex;
	public int uid;
	/** vip等级 */
	public int vip;
}
