/*
 * Describes one song of an online list. Fixed details are read through getters: id, title, desc,
 * cover, src, size with its text form, and nickname. Two further values are changed by the client
 * as a download goes on.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class OnLineMusic extends BaseBean {
    private long id;
    private String title;
    private String desc;
    private String cover;
    private String src;
    private long size;
    private String size_str;
    private String nickname;
    /**
     * downloadStatus and percent are the only settable fields. OnLineListFragment.onMusicProgress
     * writes both on every row whose id matches, then redraws the list.
     */
    private int downloadStatus;
    private double percent;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover() {
        return cover;
    }

    public String getSrc() {
        return src;
    }

    public long getSize() {
        return size;
    }

    public String getSize_str() {
        return size_str;
    }

    public String getNickname() {
        return nickname;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public double getPercent() {
        return percent;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
