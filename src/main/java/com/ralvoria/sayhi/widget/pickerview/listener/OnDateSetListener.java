package com.ralvoria.sayhi.widget.pickerview.listener;

import com.ralvoria.sayhi.widget.pickerview.MyTimePickerDialog;

/**
 * Gets the time chosen in a MyTimePickerDialog when its 确定 is pressed.
 */
public interface OnDateSetListener {
    void onDateSet(MyTimePickerDialog timePickerView, long millseconds);
}
