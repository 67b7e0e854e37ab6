/*
 * Carries one boolean passed to the constructor; the field has no initializer, so the
 * constructor's value stands.
 */
package com.ralvoria.sayhi.bean;

public class LookStateBean {

    public LookStateBean(boolean isfinish) {
        this.isfinish = isfinish;
    }

    private boolean isfinish;

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
