/*
 * A cancel reason made of label text and a checked flag. The flag is the only field with a setter,
 * and SingleChoiceAdapter reads it for the row's state.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class CancleReasonData extends BaseBean {
    private String text;
    private boolean checked;

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
