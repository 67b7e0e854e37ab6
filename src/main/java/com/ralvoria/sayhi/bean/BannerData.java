/*
 * Two lists of banner entries, official and recommend, that share one nested entry type.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.ArrayList;

public class BannerData extends BaseBean {

    /**
     * Like any unassigned object field, each list stays null until it is set, so callers reading
     * it must handle null.
     */
    public ArrayList<BannerActualData> official;
    public ArrayList<BannerActualData> recommend;

    /**
     * Static nested class, so entries can be created without an enclosing BannerData.
     */
    public static class BannerActualData extends BaseBean {
        public int id;
        public String title;
        public String describe;
        public String imgpic;
        public String address;
        public int deliveryaddress;
        public int type;
        public int urlid;
        public int isIgnore;
        public String share_url;
    }
}
