/*
 * Payload bean describing a version: versionCode and since as strings, a downloadUrl, an isForce
 * integer flag and a content text.
 */
package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class VersionBean extends BaseBean {
    private String versionCode;
    private String since;
    private String downloadUrl;
    /**
     * 0 when the key is absent; its values are not interpreted here.
     */
    private int isForce;
    private String content;

    public String getVersionCode() {
        return versionCode;
    }

    public String getSince() {
        return since;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getContent() {
        return content;
    }
}
