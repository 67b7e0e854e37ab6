/*
 * Payload bean for a payment order: its id, the pay_type, and the parameters of each channel, an
 * alipay_params string and a nested weixin_params object.
 */
package com.ralvoria.sayhi.bean;

import com.google.gson.annotations.SerializedName;
import com.ralvoria.sayhi.api2.BaseBean;

public class OrderPayData extends BaseBean {
    private int id;
    private String pay_type;
    private String alipay_params;
    private WeixinParamsBean weixin_params;

    public int getId() {
        return id;
    }

    public String getPay_type() {
        return pay_type;
    }

    /**
     * pay_type is the only settable field, so it can be changed after the bean is parsed.
     */
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getAlipay_params() {
        return alipay_params;
    }

    public WeixinParamsBean getWeixin_params() {
        return weixin_params;
    }

    /**
     * The nested weixin_params object: appid, partnerid, prepayid, noncestr, timestamp, package
     * and sign, all kept as the server sends them.
     */
    public static class WeixinParamsBean extends BaseBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Parsed as a long; it is 0 when the key is absent.
         */
        private long timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and mapped back to the JSON
         * key package.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
