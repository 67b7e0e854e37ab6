/*
 * Two text fields: qq is read directly, while intro is read through its getter.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class EditPlayResponse extends BaseBean {
    public String qq;
    private String intro;

    public String getIntro() {
        return intro;
    }
}
