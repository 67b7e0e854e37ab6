/*
 * Unlike sibling beans, it skips BaseBean and keeps id as a String.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

public class EditChatRoomResponse {
	
	public String id;
	public String easemob_chatroom_id;
	
}
