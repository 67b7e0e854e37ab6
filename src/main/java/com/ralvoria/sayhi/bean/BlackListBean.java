/*
 * Payload bean for one entry of a block list: the uid and chatroom_id plus nested chatroom and
 * user_info objects. Field names match the JSON keys, which is why they keep their underscores.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class BlackListBean extends BaseBean {
    private int uid;
    private int chatroom_id;
    private ChatroomBean chatroom;
    private UserInfoBean user_info;

    public int getUid() {
        return uid;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public ChatroomBean getChatroom() {
        return chatroom;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Nested chatroom object; only its easemob_chatroom_id key is read.
     */
    public static class ChatroomBean extends BaseBean {
        private String easemob_chatroom_id;

        public String getEasemob_chatroom_id() {
            return easemob_chatroom_id;
        }
    }

    /**
     * Nested user object with uid, nickname and head. It is separate from the top-level
     * UserInfoBean class of the bean package.
     */
    public static class UserInfoBean extends BaseBean {
        private int uid;
        private String nickname;
        private String head;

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
}
