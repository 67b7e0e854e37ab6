/*
 * Payload bean for one banner: title, imgpic, an integer type with a urlid, an address, a describe
 * text, a share_url and a deliveryaddress integer. The integer type is kept as sent; this class
 * does not interpret it or choose among the link fields.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class IndexChatRoomBanner extends BaseBean {
    private String title;
    private String imgpic;
    private int type;
    private int urlid;
    private String address;
    private String describe;
    private String share_url;
    private int deliveryaddress;

    public String getTitle() {
        return title;
    }

    public String getImgpic() {
        return imgpic;
    }

    public int getType() {
        return type;
    }

    public int getUrlid() {
        return urlid;
    }

    public String getAddress() {
        return address;
    }

    public String getDescribe() {
        return describe;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getDeliveryaddress() {
        return deliveryaddress;
    }
}
