/*
 * Holds a message type code; when built without one, the type stays at -1.
 */
package com.ralvoria.sayhi.ui.event;

public class NewMessageEvent {
    private int mType = -1;

    public NewMessageEvent() {

    }

    public NewMessageEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "NewMessageEvent{" +
                "mType=" + mType +
                '}';
    }
}
