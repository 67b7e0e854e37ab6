/*
 * Wraps one IMMessage, readable both through the public field and through getMessage.
 */
package com.ralvoria.sayhi.ui.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class SendMessageEvent {
    public IMMessage mMessage;
    public SendMessageEvent(IMMessage message) {
        mMessage = message;
    }

    public IMMessage getMessage() {
        return mMessage;
    }
}
