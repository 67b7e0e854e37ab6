/*
 * Holds one String, set at construction and returned unchanged by getText.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

public class TextHolder {

    private String text;

    public TextHolder(String toString) {
        this.text = toString;
    }

    public String getText() {
        return text;
    }
}
