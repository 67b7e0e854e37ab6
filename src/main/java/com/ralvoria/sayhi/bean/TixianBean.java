/*
 * Payload bean with money amounts kept as strings (money, count_money, minwithdrawls), an account,
 * an integer audit flag and a list of text lines.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class TixianBean extends BaseBean {
    private String money;
    private String count_money;
    private String minwithdrawls;
    private String account;
    private int audit;
    /**
     * Null when the key is absent; each element is one line of text.
     */
    private List<String> text;

    public String getMoney() {
        return money;
    }

    public String getCount_money() {
        return count_money;
    }

    public String getMinwithdrawls() {
        return minwithdrawls;
    }

    public String getAccount() {
        return account;
    }

    public int getAudit() {
        return audit;
    }

    public List<String> getText() {
        return text;
    }
}
