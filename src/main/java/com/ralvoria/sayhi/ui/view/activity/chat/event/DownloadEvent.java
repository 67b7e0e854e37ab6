/*
 * Carries a single integer type code, set once at construction.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.event;

public class DownloadEvent {
    public int mType;
    public DownloadEvent(int type) {
        this.mType=type;
    }
}
