/*
 * Collects upload keys for one submission: a single voice key string, and an image-key buffer that
 * grows with every call.
 */
package com.ralvoria.sayhi.bean;

public class CommitBean {

    /**
     * Starts as an empty string, not null, so reading it before any set is safe from null checks.
     */
    private String voiceKey = "";
    private StringBuffer imagsesKey = new StringBuffer();


    public String getVoiceKey() {
        return voiceKey;
    }

    public void setVoiceKey(String voiceKey) {
        this.voiceKey = voiceKey;
    }

    /**
     * Returns the live buffer itself, so anything appended through the result also changes this
     * bean.
     */
    public StringBuffer getImagsesKey() {
        return imagsesKey;
    }

    /**
     * Appends rather than replaces, with no separator: calling it with "a" and then "b" leaves
     * "ab", so callers must add any delimiter themselves.
     */
    public void setImagsesKey(String key) {
        this.imagsesKey.append(key);
    }

    @Override
    public String toString() {
        return "CommitBean{" +
                "voiceKey='" + voiceKey + '\'' +
                ", imagsesKey='" + imagsesKey + '\'' +
                '}';
    }
}
