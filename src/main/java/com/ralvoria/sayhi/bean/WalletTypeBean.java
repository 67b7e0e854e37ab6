package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

/**
 * A card of the wallet page: type 1 money, 2 diamonds, 3 charm; its amount, the total (charm
 * only) and whether a pay password is set.
 */
public class WalletTypeBean extends BaseBean {
    private final int type;
    private final String amount;
    private final String total;
    private final boolean passwordSet;

    public WalletTypeBean(int type, String amount, String total, boolean passwordSet) {
        this.type = type;
        this.amount = amount;
        this.total = total;
        this.passwordSet = passwordSet;
    }

    public int getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal() {
        return total;
    }

    public boolean isPasswordSet() {
        return passwordSet;
    }
}
