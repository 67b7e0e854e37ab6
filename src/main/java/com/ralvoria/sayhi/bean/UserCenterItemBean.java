package com.ralvoria.sayhi.bean;

/**
 * An entry of the Mine page's menu: its label and icon.
 */
public class UserCenterItemBean {

    private final String title;
    private final int iconRes;

    public UserCenterItemBean(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
