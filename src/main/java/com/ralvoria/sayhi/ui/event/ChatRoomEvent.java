/*
 * Wraps a single IMMessage in a public, mutable field.
 */
package com.ralvoria.sayhi.ui.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomEvent {
    public IMMessage message;
    public ChatRoomEvent(IMMessage message) {
        this.message = message;
    }
}
