/*
 * Holds one boolean, set in the constructor and read through getFlag.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

public class BooleanHolder {

    private boolean flag;

    public BooleanHolder(boolean loudspeaker) {
        this.flag = loudspeaker;
    }

    public boolean getFlag() {
        return flag;
    }
}
