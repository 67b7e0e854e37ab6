/*
 * Payload bean for one room of a room list: ids, title, type, cover, nickname and anchor_nickname,
 * easemob_chatroom_id, a people count, an is_password flag and a list of styled tags. All fields
 * are read-only, and Gson fills them by JSON key.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class ChatRoomListData extends BaseBean {
    private int id;
    private int uid;
    private String title;
    private String type;
    private String cover;
    private String nickname;
    private String anchor_nickname;
    private String easemob_chatroom_id;
    private int people;
    /**
     * An integer flag as sent by the server rather than a boolean; it is 0 when the key is absent.
     */
    private int is_password;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list.
     */
    private List<TypeTagBean> type_tag;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public int getPeople() {
        return people;
    }

    public int getIs_password() {
        return is_password;
    }

    public List<TypeTagBean> getType_tag() {
        return type_tag;
    }

    /**
     * One tag of type_tag: its text plus the text and background colours, kept as the strings the
     * server sends.
     */
    public static class TypeTagBean extends BaseBean {
        private String title;
        private String title_color;
        private String bg_color;

        public String getTitle() {
            return title;
        }

        public String getTitle_color() {
            return title_color;
        }

        public String getBg_color() {
            return bg_color;
        }
    }
}
