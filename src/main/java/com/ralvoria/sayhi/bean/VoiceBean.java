package com.ralvoria.sayhi.bean;

import com.ralvoria.sayhi.api2.BaseBean;

public class VoiceBean extends BaseBean {
    private String voicePath;
    private String qiniuToken;

    public VoiceBean() {
    }

    /** voicePath: a new recording still to upload (empty when none); qiniuToken: the key of the stored voice. */
    public VoiceBean(String voicePath, String qiniuToken) {
        this.voicePath = voicePath;
        this.qiniuToken = qiniuToken;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getQiniuToken() {
        return qiniuToken;
    }

    public void setQiniuToken(String qiniuToken) {
        this.qiniuToken = qiniuToken;
    }
}
