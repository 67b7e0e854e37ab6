/*
 * Carries a room's full detail in one object: settings such as wheat_mode, password and title, an
 * owner record (EmceeBean), a host record (ChatroomEmceeBean), the caller's own flags (role,
 * manager_role, is_joined, is_gag), a balance and a seat list. Every accessor stores or returns
 * its field unchanged, with no defaults or checks, so unset strings, nested records and the list
 * are null and unset ints are 0. Some fields, such as url, cover, users, collection and
 * EmceeBean.head, sit between methods, which changes nothing at run time.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

/**
 * 聊天详情
 *
 */
public class ChatRoomDetaileBean extends BaseBean {

	 /**
	  * Has no initializer, so it reads 0 until set, while ChatManageInfo starts its same-named
	  * field at 1; code copying values between the two must not assume the defaults match.
	  */
	 private int tong_quality;
    /**
     * 角色
     */
    private int role;
    /**
     * 左上角美女折扣标识。 3|2|1 
     */
    private int beautiful_id;

    /**
     * 房间ID
     */
    private int id;
    /**
     * 上麦模式 ：1是免费上麦，所有人都可以上麦。2是付费上麦开通后才可以上麦管理员上麦不收费
     */
    private int wheat_mode;
    /**
     * 房间密码
     */
    private String password;
    /**
     * 初始化人数
     */
    private int init_count;
    /**
     * 标题
     */
    private String title;
    /**
     * 房间封面
     */
    private String chatroom_cover;
    /**
     * 腾讯iid
     */
    private String easemob_chatroom_id;

    /**
     * 房间简介
     */
    private String intro;
    /**
     * 房主用户信息
     */
    private EmceeBean emcee;
    /**
     * 主播信息
     */
    private ChatroomEmceeBean chatroom_emcee;
    /**
     * 用户当前余额
     */
    private String money;
    /**
     * 是否是管理员 1是管理员 0不是
     */
    private int manager_role;
    /**
     * 是否已加入群成员 0未加入 1已加入
     */
    private int is_joined;
    /**
     * 是否在禁言禁言列表中 1存在0不存在
     */
    private int is_gag;

    public int getTong_quality() {
        return tong_quality;
    }

    public void setTong_quality(int tong_quality) {
        this.tong_quality = tong_quality;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Returns the raw flag. The documented values are 3, 2 and 1, and an instance whose field was
     * never set returns 0.
     */
    public int getBeautiful_id() {
        return beautiful_id;
    }

    public void setBeautiful_id(int beautiful_id) {
        this.beautiful_id = beautiful_id;
    }

    /**
     * 推流视频地址
     */
    private String url;
    
    

    /**
     * 背景
     */
    private String cover;
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWheat_mode() {
        return wheat_mode;
    }

    public void setWheat_mode(int wheat_mode) {
        this.wheat_mode = wheat_mode;
    }

    /**
     * Returns null when no password was set, unlike ChatManageInfo and ChatManageBean, which both
     * default it to "".
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getInit_count() {
        return init_count;
    }

    public void setInit_count(int init_count) {
        this.init_count = init_count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChatroom_cover() {
        return chatroom_cover;
    }

    public void setChatroom_cover(String chatroom_cover) {
        this.chatroom_cover = chatroom_cover;
    }

    public String getEasemob_chatroom_id() {
        return easemob_chatroom_id;
    }

    public void setEasemob_chatroom_id(String easemob_chatroom_id) {
        this.easemob_chatroom_id = easemob_chatroom_id;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the held reference itself, so changes made through the result are seen by this bean;
     * null until setEmcee is called.
     */
    public EmceeBean getEmcee() {
        return emcee;
    }

    public void setEmcee(EmceeBean emcee) {
        this.emcee = emcee;
    }

    /**
     * Works like getEmcee but for the host record. The two nested types are separate classes with
     * the same four fields, so one cannot be assigned to the other without copying each field.
     */
    public ChatroomEmceeBean getChatroom_emcee() {
        return chatroom_emcee;
    }

    public void setChatroom_emcee(ChatroomEmceeBean chatroom_emcee) {
        this.chatroom_emcee = chatroom_emcee;
    }

    /**
     * The balance is a String, so numeric use needs parsing, which fails on null or non-numeric
     * text.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getManager_role() {
        return manager_role;
    }

    public void setManager_role(int manager_role) {
        this.manager_role = manager_role;
    }

    /**
     * Returns the raw 0/1 code; callers compare it against 1 themselves.
     */
    public int getIs_joined() {
        return is_joined;
    }

    public void setIs_joined(int is_joined) {
        this.is_joined = is_joined;
    }

    public int getIs_gag() {
        return is_gag;
    }

    public void setIs_gag(int is_gag) {
        this.is_gag = is_gag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    /**
     * Seat list of ChartMemBerSeatBean entries, null until set. The getter returns this same list,
     * so edits to it change this bean's state.
     */
    private List<ChartMemBerSeatBean> users;
    
    public List<ChartMemBerSeatBean> getUsers() {
        return users;
    }

    public void setUsers(List<ChartMemBerSeatBean> users) {
        this.users = users;
    }

    /**
     * 用户消息
     *
     */
    public static class EmceeBean extends BaseBean{
        /**
         * 用户昵称
         */
        private String nickname;
        private int uid;
        private int vip;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * head is declared after its accessors; that placement does not affect how they read or
         * write it.
         */
        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        /**
         * 用户头像
         */
        private String head;
    }

    /**
     * 主播消息
     *
     */
    public static class ChatroomEmceeBean extends BaseBean {
        /**
         * 用户昵称
         */
        private String nickname;
        /**
         * 用户头像
         */
        private String head;

        private int uid;
        private int vip;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
    
    /**
     * Like url and cover, declared among the methods; reads 0 until setCollection is called.
     */
    private int collection;

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }


}
