/*
 * Carries one list of entries tagged with a numeric type. Each entry gives only a cover string and
 * a head string, and getData returns the stored list itself.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;
import java.util.List;

public class IndexChatRoomPaiHang extends BaseBean {
    private int type;
    private List<DataBean> data;

    public int getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * An entry of data. It is static, so it can be built without an outer IndexChatRoomPaiHang.
     */
    public static class DataBean extends BaseBean {
        private String cover;
        private String head;

        public String getCover() {
            return cover;
        }

        public String getHead() {
            return head;
        }
    }
}
