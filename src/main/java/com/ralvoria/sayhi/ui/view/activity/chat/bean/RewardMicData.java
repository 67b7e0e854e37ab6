/*
 * Seat entry of position, uid and a selected flag, all set through the constructor.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class RewardMicData extends BaseBean {
    public boolean selected;
    public int position;
    public int uid;

    public RewardMicData(int position, int uid, boolean selected) {
        this.position = position;
        this.uid = uid;
        this.selected = selected;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RewardMicData that = (RewardMicData) o;

        // Only uid decides equality, so (1, 42, true) equals (3, 42, false) and a HashSet keeps
        // just one of them; hashCode returns uid to stay consistent with this.
        return uid == that.uid;

    }

    @Override
    public int hashCode() {
        return uid;
    }


}
