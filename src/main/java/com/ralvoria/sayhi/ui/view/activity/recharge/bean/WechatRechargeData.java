/*
 * Same shape as the Alipay reply, except url holds OrderPayData.WeixinParamsBean payment
 * parameters instead of a string.
 */
package com.ralvoria.sayhi.ui.view.activity.recharge.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import com.ralvoria.sayhi.bean.OrderPayData;

public class WechatRechargeData extends BaseBean {

    public OrderPayData.WeixinParamsBean url;
    public String out_trade_no;

}
