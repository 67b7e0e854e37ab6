/*
 * A first-step publish choice with id, title and cover, carrying its sub-items in addServiceInfo.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class PublishPlayFirstData extends BaseBean {
    public int id;
    public String title;
    public String cover;
    public List<ItemData> addServiceInfo;

    /**
     * A sub-item repeats id, title and cover and adds is_select. This flag is the only state with
     * a getter and a setter, and it marks whether the sub-item is chosen.
     */
    public static class ItemData extends BaseBean {
        public int id;
        public String title;
        public String cover;
        public boolean is_select;

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }
}
