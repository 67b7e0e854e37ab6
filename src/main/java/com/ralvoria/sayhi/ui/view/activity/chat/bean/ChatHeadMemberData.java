package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

/**
 * Header card for one room member; adder holds ChatHeadMemberPlayData entries, each an id with a
 * title.
 */
public class ChatHeadMemberData extends BaseBean {
	public static class ChatHeadMemberPlayData extends BaseBean {
		public int id;
		public String title;
	}
	/** 房间id */
	public int chatroom_id;
	/** 是否关注 0未关注 1已关注 2互相关注 */
	public int is_follow;
	/** 是否禁言   0不在 1是 */
	public int is_gag;
	public int uid;
	/** vip等级 */
	public int vip;
	public String nickname;
	public int sex;//0女 1男
	public String head;
	public int age;
	public List<ChatHeadMemberPlayData> adder;
}
