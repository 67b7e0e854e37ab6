package com.ralvoria.sayhi.api2;

/**
 * A response whose envelope carries a failure code, raised by the unwrapping transformers of
 * RxTransformers.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String errMsg;

    public ApiException(int code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
