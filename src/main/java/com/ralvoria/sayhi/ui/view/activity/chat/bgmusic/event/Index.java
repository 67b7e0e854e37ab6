/*
 * Immutable holder for one int given at construction and returned by getIndex.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event;

public class Index {
    private int index;

    public Index(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
