/*
 * Single banner record whose fields match BannerData.BannerActualData, minus share_url, declared
 * as a class of its own.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class BannerDataSpash extends BaseBean {
    public int id;
    public String title;
    public String describe;
    public String imgpic;
    public String address;
    public int deliveryaddress;
    public int type;
    public int urlid;
    public int isIgnore;
}
