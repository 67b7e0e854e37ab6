package com.ralvoria.socigalgame.joying.basic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the SMS verification code before it goes to the server. The encoding is plain and
 * reversible: Base64 (no line breaks) of PREFIX followed by the code, e.g. "123456" becomes
 * Base64("sayhi-code:123456") = "c2F5aGktY29kZToxMjM0NTY=". The receiving side decodes the
 * Base64, checks the prefix and compares the rest with the code it sent.
 */
public class CodeEncoder {
    public static final String PREFIX = "sayhi-code:";

    private CodeEncoder() {
    }

    /** The encoded code, or null when there is no code to encode or encoding fails. */
    public static String encode(String code) {
        if (code == null || code.trim().isEmpty()) {
            return null;
        }
        try {
            return Base64.encodeToString((PREFIX + code.trim()).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
