package com.ralvoria.sayhi.ui.view.activity.order.bean;

/**
 * A payment choice row: icon, label and whether it is selected.
 */
public class PayTypeData {
    public int imgRes;
    public String title;
    public boolean isChecked;

    public PayTypeData(int imgRes, String title, boolean isChecked) {
        this.imgRes = imgRes;
        this.title = title;
        this.isChecked = isChecked;
    }
}
