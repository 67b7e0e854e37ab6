package com.ralvoria.sayhi.bean;

/**
 * Posted after a payment so that the profile page reloads.
 */
public class RefreshUserBean {
    private boolean isrefresh;

    public boolean isIsrefresh() {
        return isrefresh;
    }

    public RefreshUserBean(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }
}
