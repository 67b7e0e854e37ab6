package com.ralvoria.sayhi.widget.pickerview.data;

/**
 * Which wheels a MyTimePickerDialog shows.
 */
public enum PickerType {
    YEAR_MONTH_DAY
}
