/*
 * Pairs a local image path with a qiniuToken string; both start as empty strings, not null.
 */
package com.ralvoria.sayhi.bean;

public class ImgBean {
    private String qiniuToken ="";
    private  String imgPath ="";

    /**
     * Takes the path first and the token second. Both are Strings, so swapping the arguments still
     * compiles but stores each value in the wrong field.
     */
    public ImgBean(String imgPath, String qiniuToken) {
        this.imgPath = imgPath;
        this.qiniuToken = qiniuToken;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }

    /**
     * Prints both values, the token string included.
     */
    @Override
    public String toString() {
        return "ImgBean{" +
                "imgPath='" + imgPath + '\'' +
                ", qiniuToken='" + qiniuToken + '\'' +
                '}';
    }
}
