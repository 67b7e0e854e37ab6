// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

/** A message the server sends to every client; only a server sends these. */
public class BroadcastMessage {
    private final String fromAccount;
    private final String content;

    public BroadcastMessage(String fromAccount, String content) {
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }
}
