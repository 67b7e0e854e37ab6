/*
 * Immutable holder for a single int, fixed by the constructor and read through getCount.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event;

public class Count {
    private int count;

    public Count(int index) {
        this.count = index;
    }

    public int getCount() {
        return count;
    }
}
