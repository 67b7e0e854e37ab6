/*
 * Public-field twin of RealeaseChatBean: an int id and easemob_chatroom_id.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ReleaseResponseData extends BaseBean {
	public String easemob_chatroom_id;
	/** 房间id */
	public int id;
}
