package com.ralvoria.socigalgame.joying.basic;

/**
 * The signed-in user as the app keeps it. One shared instance is handed out by
 * ObjectFactory.get(UserInfo.class); screens fill it from the server's answers and store it with
 * UserInfoStore.save, which persists it and refreshes AppConfig.
 */
public class UserInfo {
    /** Server user id, 0 while nobody is signed in. */
    public int uid;
    public String mobile = "";
    public String nickname = "";
    /** Head image URL or key. */
    public String head = "";
    public int vip;
    /** 1 male, 2 female, 0 unknown. */
    public int sex;
    /** Sent as the Authorization header of every request. */
    public String authToken = "";
    public String imToken = "";
    /** Password of the IM login. */
    public String neteaseToken = "";
    /** Text sent to a chat room when the user joins it. */
    public String chatroomInMsg = "";
    /** Upload token of the image and file storage. */
    public String qiniuToken = "";

    /** Puts every field back to the signed-out state. */
    void reset() {
        uid = 0;
        mobile = "";
        nickname = "";
        head = "";
        vip = 0;
        sex = 0;
        authToken = "";
        imToken = "";
        neteaseToken = "";
        chatroomInMsg = "";
        qiniuToken = "";
    }
}
