package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**
 * Treat any status other than 1 as a refusal to speak or enter.
 */
public class CheckPermissionData extends BaseBean {
	public String qq;
	/** status  1 表示正常 0 表示用户不在聊天室 -1 表示没有权限去发表说话 -2 表示连接不对进不了房间 -3 房间直播已经结束*/
	public int status;
}
