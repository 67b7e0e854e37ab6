/*
 * Same two fields as ReleaseResponseData, but kept private behind getters and setters instead of
 * public; neither class converts or checks the values.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**房间创建返回给java端返回到的数据模板*/

public class RealeaseChatBean extends BaseBean{

    private String easemob_chatroom_id;
    private int id;

    /**
     * Returns null until the setter has been called.
     */
    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public void setEasemob_chatroom_id(String easemob_chatroom_id) {
        this.easemob_chatroom_id = easemob_chatroom_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
