/*
 * Game entry with a list of services, each carrying its own price list. The outer class does not
 * extend BaseBean, though both nested classes do.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class PlayGameData {

    public int id;
    public String title;
    public String cover;
    public String game_regional_locate;
    public List<ServiceData> service;

    public static class ServiceData extends BaseBean  {
        public int id;
        public String title;
        public List<PriceData> price;
    }

    public static class PriceData extends BaseBean {
        public String title;
        public int priceId;
    }
}
