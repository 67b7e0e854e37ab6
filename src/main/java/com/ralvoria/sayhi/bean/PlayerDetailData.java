/*
 * Detail record for one player: profile and location strings, tag and cover lists, a comment
 * count, a float star rating, a float price and a list of related priced services.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.ArrayList;

public class PlayerDetailData extends BaseBean {

    public int id;
    public String url;
    public int uid;
    public ArrayList<String> tags;
    public ArrayList<String> cover;
    public String content;
    public int total_comment;
    public float star;
    /**
     * Each entry pairs a tag title with its int count.
     */
    public ArrayList<PlyerCommentTagData> total_comment_star;
    public float price;
    /**
     * Each entry is a priced service with its own id, float price, units, service_title and cover.
     */
    public ArrayList<PlayerPriceData> relation;
    public String head;
    public String nickname;
    /**
     * order_count and distance are strings, not numbers, so any arithmetic on them needs parsing
     * first.
     */
    public String order_count;
    public String city_name;
    public String distance;
    public String units;
    public String aga;
    public String service_title;
    public int sex;
    public int stop_order;
    public int is_display_position;

    public static class PlayerPriceData extends BaseBean {
        public int id;
        public float price;
        public String units;
        public String service_title;
        public String cover;
    }

    public static class PlyerCommentTagData extends BaseBean {
        public String title;
        public int count;
    }
}
