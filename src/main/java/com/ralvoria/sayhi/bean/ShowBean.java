package com.ralvoria.sayhi.bean;

/**
 * Posted by the profile page script to hide (true) or show the native title bar.
 */
public class ShowBean {
    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public ShowBean(boolean hide) {
        this.hide = hide;
    }
}
