/*
 * Recharge data: the current diamond count, a copy_writing string and a list of recharge options,
 * each pairing a money amount with a diamond amount. All values sit in private fields behind plain
 * accessors.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class DiBean extends BaseBean {
    private int diamonds;
    private String copy_writing;
    /**
     * Null until setRecharge_data is called. The setter stores the given list reference, so later
     * changes to that list show here too.
     */
    private List<RecharData> recharge_data;

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getCopy_writing() {
        return copy_writing;
    }

    public void setCopy_writing(String copy_writing) {
        this.copy_writing = copy_writing;
    }

    public List<RecharData> getRecharge_data() {
        return recharge_data;
    }

    public void setRecharge_data(List<RecharData> recharge_data) {
        this.recharge_data = recharge_data;
    }


    /**
     * Inner, non-static class: each RecharData is tied to an enclosing DiBean, so creating one
     * takes an existing instance, as in dibean.new RecharData().
     */
    public class RecharData extends BaseBean {
        private int money;
        private int diamond;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }
    }
}
