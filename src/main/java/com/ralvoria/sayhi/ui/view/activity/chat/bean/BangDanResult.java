/*
 * Holds a response with a type, a total_money value and a list of entries. Each entry pairs a user
 * (uid, nickname, head, sex, vip) with a chat room (chatroom_id, title, cover) and a money value.
 * Every value is a String exposed only through a getter, so nothing here assigns the fields.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class BangDanResult extends BaseBean {
    private String type;
    /**
     * Amounts are kept as strings, so any arithmetic needs parsing first.
     */
    private String total_money;
    /**
     * May be null if never filled; callers iterate it without a guard only at their own risk.
     */
    private List<DataBean> data;

    public String getType() {
        return type;
    }

    public String getTotal_money() {
        return total_money;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry of data, itself a BaseBean.
     */
    public static class DataBean extends BaseBean {
        private String uid;
        private String chatroom_id;
        private String title;
        private String cover;
        private String nickname;
        private String head;
        private String sex;
        private String vip;
        private String money;

        public String getUid() {
            return uid;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead() {
            return head;
        }

        public String getSex() {
            return sex;
        }

        public String getVip() {
            return vip;
        }

        public String getMoney() {
            return money;
        }
    }
}
