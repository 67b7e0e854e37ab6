/*
 * Payload bean for one user in a list: id, nickname, head and an is_follow flag.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class Fnas extends BaseBean {
    private int id;
    private int is_follow;
    private String nickname;
    private String head;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * is_follow is the only mutable field, so a row's follow state can change after the bean is
     * parsed.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
