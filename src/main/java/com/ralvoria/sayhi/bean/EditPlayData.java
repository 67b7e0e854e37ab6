/*
 * Public-field record for editing a play listing. tags is a single string, tag holds
 * PublishPlayTagData entries, and is_service_path and is_display_position are ints.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayTagData;

import java.util.ArrayList;

public class EditPlayData extends BaseBean {

    public int id;
    public int game_id;
    public String content;
    public int adder_game_id;
    public String tags;
    public ArrayList<PublishPlayTagData> tag;
    public int is_service_path;
    public int is_display_position;
    public String service_path;
    public String image_path;
}
