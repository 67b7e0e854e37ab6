/*
 * Payment order response: an id, a pay_type string, an order number, an alipay_params string and a
 * nested WeChat parameter object.
 */
package com.ralvoria.sayhi.bean;

import com.google.gson.annotations.SerializedName;
import com.ralvoria.sayhi.api2.BaseBean;

public class PlayOrderBean extends BaseBean {

    public int id;
    public WeixinParamsBean weixin_params;
    public String pay_type;
    public String alipay_params;
    public String number;

    public static class WeixinParamsBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        /**
         * Gson maps the JSON key package to packageX, because package is a Java keyword and can't
         * be used as a field name.
         */
        @SerializedName("package")
        public String packageX;
    }

    public static class ParamsBean {
    }
}
