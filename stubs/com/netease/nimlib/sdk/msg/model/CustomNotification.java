// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

/** A notification a server or another client sends to this account. */
public class CustomNotification {
    private final String content;

    public CustomNotification(String content) {
        this.content = content;
    }
}
