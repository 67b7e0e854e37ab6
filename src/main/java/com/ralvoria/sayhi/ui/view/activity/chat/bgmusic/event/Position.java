/*
 * Immutable holder for one int value, fixed at construction and read via getValue.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event;

public class Position {
    private int value;

    public Position(int index) {
        this.value = index;
    }

    public int getValue() {
        return value;
    }
}
