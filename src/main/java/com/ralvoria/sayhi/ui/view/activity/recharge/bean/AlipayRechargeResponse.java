/*
 * Carries the url and out_trade_no of an Alipay recharge reply on top of the BaseBean fields.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class AlipayRechargeResponse extends BaseBean {

    public String url;
    public String out_trade_no;

}
