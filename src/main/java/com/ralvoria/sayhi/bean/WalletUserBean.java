/*
 * Payload bean with the wallet amounts: money, charm and total_charm as strings, diamonds as an
 * integer, and an is_set_password integer flag.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class WalletUserBean extends BaseBean {
    private String money;
    private int diamonds;
    private String charm;
    private String total_charm;
    /**
     * 0 when the key is absent.
     */
    private int is_set_password;

    public String getMoney() {
        return money;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public String getCharm() {
        return charm;
    }

    public String getTotal_charm() {
        return total_charm;
    }

    public int getIs_set_password() {
        return is_set_password;
    }
}
