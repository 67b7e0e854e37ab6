/*
 * A greenDAO entity with the same six fields as DownLoadMusic but its own table, so one song can
 * have an upload record and a download record with the same id without either replacing the other.
 */
package com.ralvoria.sayhi.table;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The record of a local song shared to the server.
 */
@Entity
public class UploadMusic {

    /**
     * The primitive key is 0 until it is set, and records with an equal id share one row.
     */
    @Id
    private long id;
    private String title;
    private String artist;
    private String cover;
    private String path;
    /**
     * fileSize cannot be null and defaults to 0, while the four strings may be null.
     */
    private long fileSize;

    public UploadMusic() {
    }

    public UploadMusic(long id, String title, String artist, String cover, String path, long fileSize) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.cover = cover;
        this.path = path;
        this.fileSize = fileSize;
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
}
