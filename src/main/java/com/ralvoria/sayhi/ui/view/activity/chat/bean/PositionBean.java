/*
 * Carries a single int position, readable only through its getter.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PositionBean extends BaseBean {
    private int position;

    public int getPosition() {
        return position;
    }
}
