/*
 * Public-field room summary carrying both anchor_nickname and nickname, plus an int chatroom_id
 * and the string identifiers.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class GoingChatRoomData extends BaseBean {
	public String anchor_nickname;
	public int chatroom_id;
	public String cover;
	public String easemob_chatroom_id;
	public String nickname;
	public String title;
	public int uid;
}
