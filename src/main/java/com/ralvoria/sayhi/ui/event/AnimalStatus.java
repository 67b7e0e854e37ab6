/*
 * Holds a single finished flag that can be read and changed after construction.
 */
package com.ralvoria.sayhi.ui.event;

public class AnimalStatus {

    private boolean isfinish;

    public AnimalStatus(boolean isfinish){
        super();
        this.isfinish=isfinish;
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
