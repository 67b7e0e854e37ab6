// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

public class NotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final String targetAccount;

    public NotificationAttachment(NotificationType type, String targetAccount) {
        this.type = type;
        this.targetAccount = targetAccount;
    }

    public NotificationType getType() {
        return type;
    }
}
