/*
 * Plain status record; unlike most beans here, it does not extend BaseBean.
 */
package com.ralvoria.sayhi.bean;

public class CheckStatusData {

    public int id;
    public int act_status;
    public int match_status;
    public int is_judge;// 是否可以评判
}
