package com.ralvoria.sayhi.util;

import android.content.Context;

import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;

/**
 * Stores the signed-in user across starts and forgets it on log-out. The stored user is read
 * back by AppConfig.load() and handed out by ObjectFactory.get(UserInfo.class).
 */
public class UserInfoStore {

    private UserInfoStore() {
    }

    public static void save(UserInfo user) {
        AppConfig.save(user);
    }

    public static void clear(Context context) {
        AppConfig.clear();
    }
}
