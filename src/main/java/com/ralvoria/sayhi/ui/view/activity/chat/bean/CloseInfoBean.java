/*
 * Private-field record with plain getters and setters for a collection value, a minutes value, and
 * the caller's owner, extend-time, follow and manager flags. The minutes value is kept as a String
 * named mintue, so callers must parse it before arithmetic. An unset int reads 0, which for
 * is_owner, is_more_time and is_follow matches a documented value.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class CloseInfoBean extends BaseBean{

	/**
	 * 人气值
	 */
	private int collection;
	/**
	 * 分钟
	 */
	private String mintue;

	/**
	 * 是否是房主 0 不是 1是
	 */
	private int is_owner;

	/**
	 * 是否可以延长时间 0不是 1是
	 */
	private int is_more_time;

	/**
	 * 是否关注 0未关注 1已关注 2互相关注
	 */
	private int is_follow;

	/**
	 * 管理员类型 1群主 2 管理员
	 */
	private int manager_role;

	public int getCollection() {
		return collection;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	/**
	 * Returns the text exactly as stored, null if never set.
	 */
	public String getMintue() {
		return mintue;
	}

	public void setMintue(String mintue) {
		this.mintue = mintue;
	}

	public int getIs_owner() {
		return is_owner;
	}

	public void setIs_owner(int is_owner) {
		this.is_owner = is_owner;
	}

	public int getIs_more_time() {
		return is_more_time;
	}

	public void setIs_more_time(int is_more_time) {
		this.is_more_time = is_more_time;
	}

	public int getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

	public int getManager_role() {
		return manager_role;
	}

	public void setManager_role(int manager_role) {
		this.manager_role = manager_role;
	}
}
