/*
 * Carries one boolean, exposed as a public field and through getMessage.
 */
package com.ralvoria.sayhi.ui.event;

public class UpDataGiftMesssageEvent {
    public boolean mMessage;
    public UpDataGiftMesssageEvent(boolean message) {
        mMessage = message;
    }

    public boolean getMessage() {
        return mMessage;
    }
}
