/*
 * Six public int fields and no methods: category_id, game_id, three adder_ ids and has_upload.
 */
package com.ralvoria.sayhi.ui.view.activity.order.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PublishPlayRequestData extends BaseBean {
    public int category_id;
    public int game_id;
    public int adder_game_id;
    public int adder_service_id;
    public int adder_service_price_id;
    public int has_upload;
}
