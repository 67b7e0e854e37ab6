/*
 * A simple id and title pair for one evaluation tag.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class EvaluateTagData extends BaseBean {

    public int id;
    public String title;
}
