package com.ralvoria.sayhi.api2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The envelope every call of SayhiApiService returns: the server's result code (200 on success),
 * its message and the payload.
 */
public class ApiResponse<T> implements Serializable {

    private int code;
    private String info;
    /** The payload, sent as "data". */
    @SerializedName("data")
    private T t;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
