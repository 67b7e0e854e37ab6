/*
 * Plain data holder for one order listing, with public fields and no logic. Prices (price,
 * order_total_price) are strings, while nums, status, is_grab and is_first are plain ints.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class BabyOrderData extends BaseBean {

    public int id;
    public String price;
    public String units;
    public int game_id;
    public String game_cover;
    public String game_title;
    public String order_head;
    public String extra_title;
    public String order_nickname;
    public String order_total_price;
    public int uid;
    public int status;
    public int nums;
    public int is_grab;
    public int is_first;
    public int adder_order_type;

}
