/*
 * One of the user's own play listings: a base price and units, a list of alternative price tiers,
 * tag titles, a float star rating, and audit and stop states as ints.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.ArrayList;

public class MyPlayData extends BaseBean {

    public int id;
    public String title;
    public String units;
    public int price;
    public int adder_service_price_id;
    /**
     * Null until assigned. Each entry is a separate price tier with its own id, units, limit_count
     * and int price.
     */
    public ArrayList<DiffPriceData> different_price;
    public ArrayList<TagData> tags;
    public int uid;
    public float star;
    public int adder_service_id;
    public String order_count;
    public int adder_game_id;
    public int game_id;
    public int is_audit;
    public String service_path;
    public int stop_order;

    public static class DiffPriceData extends BaseBean {
        public int id;
        public String units;
        public String limit_count;
        public int price;
        public int is_satisfied;
        /**
         * The only boolean in the file; nothing in this class sets it, so it starts false.
         */
        public boolean selected;
    }

    public static class TagData extends BaseBean {
        public String title;
    }
}
