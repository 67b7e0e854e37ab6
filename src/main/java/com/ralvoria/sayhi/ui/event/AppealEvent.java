/*
 * Holds one cancel flag, set at construction and changeable later through setCancel.
 */
package com.ralvoria.sayhi.ui.event;

public class AppealEvent {

    private boolean mCancel;

    public AppealEvent(boolean cancel) {
        mCancel = cancel;
    }

    public boolean getCancel() {
        return mCancel;
    }

    public void setCancel(boolean cancel){
        mCancel = cancel;
    }
}
