/*
 * Preference options in three lists: price entries with units, regional entries and grade entries.
 * RegionalBean and GradeBean have the same fields but remain separate types.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class PlayPreferenceData extends BaseBean {

    public List<PriceBean> price;
    public List<RegionalBean> regional;
    public List<GradeBean> grade;

    public static class PriceBean {
        public String units;
        public int price;
        public int id;
    }

    public static class RegionalBean {
        public String title;
        public String mark;
        public int id;
    }

    public static class GradeBean {
        public String title;
        public String mark;
        public int id;
    }
}
