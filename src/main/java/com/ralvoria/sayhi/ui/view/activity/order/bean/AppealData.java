/*
 * A problem choice holding an id and the text that SingleChoiceAdapter2 puts on its checkbox row.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class AppealData extends BaseBean {
    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
