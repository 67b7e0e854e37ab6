/*
 * Payload bean for one user search result: uid, nickname and head, each read-only after parsing.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class SearchUserBean extends BaseBean {
    private String nickname;
    private String head;

    private int uid;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }
}
