/*
 * A greenDAO entity for one ad row, Serializable so it can travel in an Intent or a Bundle; it
 * holds only a key and data fields, with plain getters and setters and no checks.
 */
package com.ralvoria.sayhi.table;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A start-up ad (advert/list, deliveaddress 1) shown between startTime and endTime, in seconds. type is the target of a tap: 0 none, 1 recharge, 2 chat room urlid, 3 user urlid, 4 link address, 5 external link.
 */
@Entity
public class AdInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A nullable Long key: if it is left null, greenDAO fills it from the row id on insert.
     */
    @Id
    private Long id;
    private String imgpic;
    private String title;
    private String address;
    /**
     * Primitive fields cannot be null, so an AdInfo made with the no-argument constructor has type
     * 0, urlid 0 and both times 0 until they are set.
     */
    private int type;
    private int urlid;
    /**
     * Callers compare startTime and endTime with the current time in the same unit; for seconds
     * that is System.currentTimeMillis() / 1000, and an ad with start 100 and end 200 is live at
     * 150.
     */
    private long startTime;
    private long endTime;

    public AdInfo() {
    }

    public AdInfo(Long id, String imgpic, String title, String address, int type, int urlid, long startTime, long endTime) {
        this.id = id;
        this.imgpic = imgpic;
        this.title = title;
        this.address = address;
        this.type = type;
        this.urlid = urlid;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgpic() {
        return this.imgpic;
    }

    public void setImgpic(String imgpic) {
        this.imgpic = imgpic;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUrlid() {
        return this.urlid;
    }

    public void setUrlid(int urlid) {
        this.urlid = urlid;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
