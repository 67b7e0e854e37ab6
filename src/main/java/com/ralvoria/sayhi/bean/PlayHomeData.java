/*
 * Groups a role summary, an order-info group and a ratio string into one object built from nested
 * static classes. The order group holds two lists, order status entries and adder entries. Each
 * class declares its own serialVersionUID, so the nested classes are versioned apart from the
 * outer one.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

import java.util.List;

public class PlayHomeData extends BaseBean {
    private static final long serialVersionUID = -6397565091116374877L;

    public RoleData role;
    public OrderData order_info;
    public String ratio;

    /**
     * Concatenates role and order_info through their own toString methods; a null member prints as
     * the text null.
     */
    @Override
    public String toString() {
        return "PlayHomeData{" +
                "role=" + role +
                ", order_info=" + order_info +
                ", ratio='" + ratio + '\'' +
                '}';
    }

    /**订单集合*/
    public static class OrderData extends BaseBean {
        private static final long serialVersionUID = 2829509499183080693L;
        /**
         * The two lists are independent of each other; an AdderStatusData entry names its order
         * only through its order_id value.
         */
        public List<OrderStatusData> info;
        public List<AdderStatusData> adder;
        public int status;
        public String url;
    }

    public static class AdderStatusData extends BaseBean {
        private static final long serialVersionUID = -1536945971232622187L;
        public int adder_id;
        public int order_id;
    }

    /**订单信息*/
    public static class OrderStatusData extends BaseBean {
        private static final long serialVersionUID = -577323438567316525L;
        public int id;
        public String cover;
        public String title;
        public String units;
        public int price;
        public int nums;
        public String grade;
        /**
         * order_total_price is an int here, but a String in BabyOrderData.
         */
        public int order_total_price;
        public int game_id;
        public String user_category;


    }

    public static class RoleData extends BaseBean {
        /**
         * darl, darl_order and boss are plain ints with no values derived from them.
         */
        private static final long serialVersionUID = 5410834386097571182L;
        public int darl;
        public int darl_order;
        public int boss;
    }


}
