/*
 * Public-field room summary; people is held as a String, so numeric use needs parsing.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class ChatRoomTopData extends BaseBean {
	public String easemob_chatroom_id;  
	public int id;
	public String nickname;
	public String people;
	public String cover;
	public String title;
	public int uid;
}
