package com.ralvoria.sayhi.ui.view.activity.order.bean;

import android.view.View;

/**
 * One action button of an order screen: text, text colour (#rrggbb), background drawable (0 for the default), enabled state and click action.
 */
public class BtnBean {
    public String title;
    public String textColor;
    public int backgroundRes;
    public boolean enable;
    public View.OnClickListener onClickListener;

    public BtnBean(String title, String textColor, int backgroundRes, boolean enable,
            View.OnClickListener onClickListener) {
        this.title = title;
        this.textColor = textColor;
        this.backgroundRes = backgroundRes;
        this.enable = enable;
        this.onClickListener = onClickListener;
    }
}
