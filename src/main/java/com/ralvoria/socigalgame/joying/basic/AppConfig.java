package com.ralvoria.socigalgame.joying.basic;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

/**
 * The signed-in state that the screens read. It is filled from the one stored UserInfo: load()
 * reads it back at start (after ObjectFactory.init), save(UserInfo) stores it and clear() forgets
 * it on log-out. The screens were written against several names for the same value (user id,
 * auth token, upload token, nickname, phone); each group below holds one value under those names.
 */
public class AppConfig {
    private static final String KEY_UID = "user_uid";
    private static final String KEY_MOBILE = "user_mobile";
    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_HEAD = "user_head";
    private static final String KEY_VIP = "user_vip";
    private static final String KEY_SEX = "user_sex";
    private static final String KEY_AUTH_TOKEN = "user_auth_token";
    private static final String KEY_IM_TOKEN = "user_im_token";
    private static final String KEY_NETEASE_TOKEN = "user_netease_token";
    private static final String KEY_CHATROOM_IN_MSG = "user_chatroom_in_msg";
    private static final String KEY_QINIU_TOKEN = "user_qiniu_token";

    /** Prefix of the keys that screens store their own settings under. */
    public static final String KEY_PREFIX = "sayhi_";

    /** The signed-in user's id, -1 while nobody is signed in. */
    public static int userId = -1;
    public static int uid = -1;
    public static int currentUid = -1;
    public static int currentUser = -1;
    public static int USER_ID = -1;
    /** The IM account number: the user id as text, "" while signed out. */
    public static String account = "";

    /** The auth token sent as the Authorization header; "" while signed out. */
    public static String token = "";
    public static String authorization = "";
    public static String authToken = "";

    /** The upload token of the image and file storage. */
    public static String uploadToken = "";
    public static String qiniuToken = "";
    public static String UPLOAD_TOKEN = "";

    /** The IM login password. */
    public static String neteaseToken = "";

    public static String nickname = "";
    public static String userNickname = "";

    public static String userPhone = "";
    public static String phoneNumber = "";

    public static int vipLevel;
    /** 1 male, 2 female, 0 unknown. */
    public static int gender;
    /** 1 once the profile is filled in (the user has a nickname), else 0. */
    public static int loginState;

    private AppConfig() {
    }

    /** Reads the stored user into the shared UserInfo and into these fields. */
    public static void load() {
        UserInfo user = ObjectFactory.get(UserInfo.class);
        SharedPreferences preferences = ObjectFactory.getPreferences();
        if (preferences != null) {
            user.uid = preferences.getInt(KEY_UID, 0);
            user.mobile = preferences.getString(KEY_MOBILE, "");
            user.nickname = preferences.getString(KEY_NICKNAME, "");
            user.head = preferences.getString(KEY_HEAD, "");
            user.vip = preferences.getInt(KEY_VIP, 0);
            user.sex = preferences.getInt(KEY_SEX, 0);
            user.authToken = preferences.getString(KEY_AUTH_TOKEN, "");
            user.imToken = preferences.getString(KEY_IM_TOKEN, "");
            user.neteaseToken = preferences.getString(KEY_NETEASE_TOKEN, "");
            user.chatroomInMsg = preferences.getString(KEY_CHATROOM_IN_MSG, "");
            user.qiniuToken = preferences.getString(KEY_QINIU_TOKEN, "");
        }
        apply(user);
    }

    /** Stores the user (null fields as "") and refreshes these fields from it. */
    public static void save(UserInfo user) {
        SharedPreferences preferences = ObjectFactory.getPreferences();
        if (preferences != null) {
            preferences.edit()
                    .putInt(KEY_UID, user.uid)
                    .putString(KEY_MOBILE, text(user.mobile))
                    .putString(KEY_NICKNAME, text(user.nickname))
                    .putString(KEY_HEAD, text(user.head))
                    .putInt(KEY_VIP, user.vip)
                    .putInt(KEY_SEX, user.sex)
                    .putString(KEY_AUTH_TOKEN, text(user.authToken))
                    .putString(KEY_IM_TOKEN, text(user.imToken))
                    .putString(KEY_NETEASE_TOKEN, text(user.neteaseToken))
                    .putString(KEY_CHATROOM_IN_MSG, text(user.chatroomInMsg))
                    .putString(KEY_QINIU_TOKEN, text(user.qiniuToken))
                    .apply();
        }
        apply(user);
    }

    /** Forgets the stored user: the shared UserInfo and these fields go back to signed out. */
    public static void clear() {
        SharedPreferences preferences = ObjectFactory.getPreferences();
        if (preferences != null) {
            preferences.edit()
                    .remove(KEY_UID).remove(KEY_MOBILE).remove(KEY_NICKNAME).remove(KEY_HEAD)
                    .remove(KEY_VIP).remove(KEY_SEX).remove(KEY_AUTH_TOKEN).remove(KEY_IM_TOKEN)
                    .remove(KEY_NETEASE_TOKEN).remove(KEY_CHATROOM_IN_MSG).remove(KEY_QINIU_TOKEN)
                    .apply();
        }
        UserInfo user = ObjectFactory.get(UserInfo.class);
        user.reset();
        apply(user);
    }

    private static void apply(UserInfo user) {
        int id = user.uid > 0 ? user.uid : -1;
        userId = id;
        uid = id;
        currentUid = id;
        currentUser = id;
        USER_ID = id;
        account = id > 0 ? String.valueOf(id) : "";

        token = text(user.authToken);
        authorization = token;
        authToken = token;

        uploadToken = text(user.qiniuToken);
        qiniuToken = uploadToken;
        UPLOAD_TOKEN = uploadToken;

        neteaseToken = text(user.neteaseToken);
        nickname = text(user.nickname);
        userNickname = nickname;
        userPhone = text(user.mobile);
        phoneNumber = userPhone;
        vipLevel = user.vip;
        gender = user.sex;
        loginState = TextUtils.isEmpty(user.nickname) ? 0 : 1;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
