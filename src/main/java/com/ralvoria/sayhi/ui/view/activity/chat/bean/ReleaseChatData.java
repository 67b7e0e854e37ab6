/*
 * Room text fields plus type, an int id, and typesArray, a list of ReleaseChatTypeData id-title
 * pairs whose ids have the same int type as that field.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class ReleaseChatData extends BaseBean {
	public static class ReleaseChatTypeData extends BaseBean {
		public int id;
		public String title;
	}
	public String cover;
	public String intro;
	/** 七牛 背景id */
	public String qiniu_cover;
	/** 房间标题 */
	public String title;
	/** 类型id */
	public int type;
	/** 房间类型 */
	public List<ReleaseChatTypeData> typesArray;
}
