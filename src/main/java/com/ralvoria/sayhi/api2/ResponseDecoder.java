package com.ralvoria.sayhi.api2;

/**
 * Turns an error body into the JSON text that NetworkSubscriber parses. The server sends its
 * error bodies as plain JSON, so only surrounding whitespace is dropped.
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String body) {
        return body == null ? null : body.trim();
    }
}
