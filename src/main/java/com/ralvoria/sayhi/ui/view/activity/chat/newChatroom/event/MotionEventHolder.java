/*
 * Holds a reference to one MotionEvent, set in the constructor and returned as it is by getEvent.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

import android.view.MotionEvent;

public class MotionEventHolder {

    private MotionEvent event;

    public MotionEventHolder(MotionEvent event) {
        this.event = event;
    }

    public MotionEvent getEvent() {
        return event;
    }
}
