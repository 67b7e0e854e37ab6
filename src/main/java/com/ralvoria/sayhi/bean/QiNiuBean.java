/*
 * Pairs a qiNiu string with a local file path. The constructor sets both, and setters can replace
 * either later.
 */
package com.ralvoria.sayhi.bean;

public class QiNiuBean {
    private String qiNiu;
    private String localPath;

    public QiNiuBean(String qiNiu, String localPath) {
        this.qiNiu = qiNiu;
        this.localPath = localPath;
    }

    public String getQiNiu() {
        return qiNiu;
    }

    public void setQiNiu(String qiNiu) {
        this.qiNiu = qiNiu;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
