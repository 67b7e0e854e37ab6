/*
 * Holds one String, set in the constructor and returned by getValue, with no null check.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

public class StringHolder {

    private String value;

    public StringHolder(String userAccount) {
        this.value = userAccount;
    }

    public String getValue() {
        return value;
    }
}
