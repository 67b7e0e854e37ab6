/*
 * A greenDAO entity with the same stored fields as the downloaded and uploaded song records, plus
 * type; only the seven fields in the full constructor map to columns.
 */
package com.ralvoria.sayhi.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * A song on this device that the room can play: found in the media store (type 0) or downloaded (type 1). percent and uploadStatus are the progress of a running upload and are not stored.
 */
@Entity
public class Music {

    /**
     * The primitive key holds 0 until it is set, and two songs with the same id share one row.
     */
    @Id
    private long id;
    private String title;
    private String artist;
    private String cover;
    private String path;
    private long fileSize;
    private int type;
    @Transient
    private double percent;
    @Transient
    private int uploadStatus;

    public Music() {
    }

    /**
     * Takes only the stored fields, so percent and uploadStatus keep their defaults until their
     * setters run.
     */
    public Music(long id, String title, String artist, String cover, String path, long fileSize, int type) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.cover = cover;
        this.path = path;
        this.fileSize = fileSize;
        this.type = type;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPercent() {
        return this.percent;
    }

    /**
     * No range is enforced here: the caller picks the scale and writes each new value as the
     * upload runs.
     */
    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getUploadStatus() {
        return this.uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
