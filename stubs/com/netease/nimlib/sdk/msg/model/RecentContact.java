// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One session of the signed-in account: the other side, its latest message and how many are unread. */
public interface RecentContact {
    /** For P2P the other account. */
    String getContactId();

    SessionTypeEnum getSessionType();

    /** The text of the latest message. */
    String getContent();

    /** When the latest message was sent, in milliseconds. */
    long getTime();

    int getUnreadCount();
}
