// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.auth;

/** Another client signed in with the same account. */
public class OnlineClient {
    private final int clientType;
    private final long loginTime;

    public OnlineClient(int clientType, long loginTime) {
        this.clientType = clientType;
        this.loginTime = loginTime;
    }

    public int getClientType() {
        return clientType;
    }

    public long getLoginTime() {
        return loginTime;
    }
}
