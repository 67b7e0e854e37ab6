/*
 * Ledger entry kept in gold: original_gold and gold are ints, and the timestamp field is creat, a
 * long.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class PeachStateDetailData extends BaseBean {

    public int id;
    public String type_title;
    public int original_gold;
    public int gold;
    public long creat;
    public String balance;
    public int type;
    public int target_id;
}
