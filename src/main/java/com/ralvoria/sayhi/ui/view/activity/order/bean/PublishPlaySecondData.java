/*
 * Three nested levels of publish choices. An entry with id, title, cover and has_upload holds
 * UnitData entries in addServiceInfo, and each unit holds its PriceData entries in price.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.ArrayList;
import java.util.List;

public class PublishPlaySecondData extends BaseBean {
    public int id;
    public String title;
    public String cover;
    public int has_upload;
    public boolean selected;
    public List<UnitData> addServiceInfo;

    public static class UnitData extends BaseBean {
        public int id;
        public String title;
        public boolean selected;
        public ArrayList<PriceData> price;
    }

    /**
     * Each level has its own selected flag, so one entry, one unit and one price can each be
     * marked without touching the others; price is an int here and units a string.
     */
    public static class PriceData extends BaseBean {
        public int id;
        public int price;
        public String units;
        public int is_satisfied;
        public int limit_count;
        public boolean selected;
    }
}
