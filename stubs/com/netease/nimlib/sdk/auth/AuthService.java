// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

public class AuthService {
    /** Signs the account in on this client, in place of any account signed in before. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        String account = info == null ? null : info.getAccount();
        if (account == null || account.isEmpty() || info.getToken() == null || info.getToken().isEmpty()) {
            InProcessIM.setStatus(null, StatusCode.PWD_ERROR);
            return AbortableFuture.failed(InProcessIM.BAD_CREDENTIALS);
        }
        if (InProcessIM.account() != null && !account.equals(InProcessIM.account())) {
            logout();
        }
        InProcessIM.setStatus(account, StatusCode.LOGINING);
        InProcessIM.setStatus(account, StatusCode.LOGINED);
        return AbortableFuture.success(info);
    }

    /** Leaves every room the account is in, then signs out. */
    public void logout() {
        String account = InProcessIM.account();
        if (account != null) {
            NIMClient.getService(ChatRoomService.class).leaveAll(account);
            InProcessIM.setStatus(null, StatusCode.UNLOGIN);
        }
    }
}
