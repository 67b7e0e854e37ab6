/*
 * A tag with a numeric id and a display title.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class DisCussTagData extends BaseBean {
    public int id;
    public String title;
}
