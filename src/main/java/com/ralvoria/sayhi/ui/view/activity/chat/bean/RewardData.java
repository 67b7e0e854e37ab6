/*
 * Holds a balance, the caller's nickname and vip level, and to_nickname, a list of MemberData
 * entries.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class RewardData extends BaseBean {

	private static final long serialVersionUID = 2613714134471216178L;

	/**
	 * MemberData keeps uid as a String, unlike the int uid in other beans here, so comparisons
	 * need conversion.
	 */
	public static class MemberData extends BaseBean {
		private static final long serialVersionUID = -9088312203032150826L;
		public String nickname;
		public String uid;
	}
	/** 用户金额 */
	public String money;
	/** 当前用户昵称 */
	public String from_nickname;
	/** 当前房间用户列表 */
	public List<MemberData> to_nickname;
	/** vip等级 */
	public int vip;
}
