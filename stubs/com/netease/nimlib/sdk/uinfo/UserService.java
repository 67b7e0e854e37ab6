// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Each account's profile fields, as the account itself last set them. */
public class UserService {
    private final Map<String, Map<UserInfoFieldEnum, Object>> users = new HashMap<>();

    public synchronized AbortableFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String account = InProcessIM.account();
        if (account == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Map<UserInfoFieldEnum, Object> user = users.get(account);
        if (user == null) {
            user = new EnumMap<>(UserInfoFieldEnum.class);
            users.put(account, user);
        }
        user.putAll(fields);
        return AbortableFuture.success(null);
    }

    /** The account's fields; empty when it never set any. */
    public synchronized Map<UserInfoFieldEnum, Object> getUserInfo(String account) {
        Map<UserInfoFieldEnum, Object> user = users.get(account);
        return user == null ? new HashMap<UserInfoFieldEnum, Object>() : new HashMap<>(user);
    }
}
