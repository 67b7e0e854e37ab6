// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.common.util;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/** Reads the remote extension of a message. */
public class Util {
    /** The "type" entry, or -1. */
    public static int getMessageExtraType(IMMessage message) {
        return getExtra(message, "type", -1);
    }

    public static int getIntExtra(IMMessage message, String key) {
        return getExtra(message, key, 0);
    }

    /**
     * The entry under key as the type of the default: numbers and numeric text convert between
     * each other, anything becomes text; the default when absent or not convertible.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getExtra(IMMessage message, String key, T defaultValue) {
        Map<String, Object> extension = message == null ? null : message.getRemoteExtension();
        Object value = extension == null ? null : extension.get(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        if (defaultValue instanceof String) {
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return (T) String.valueOf(((Double) value).longValue());
            }
            return (T) String.valueOf(value);
        }
        try {
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString()));
            }
            if (defaultValue instanceof Long) {
                return (T) Long.valueOf(value instanceof Number ? ((Number) value).longValue() : (long) Double.parseDouble(value.toString()));
            }
            if (defaultValue instanceof Boolean && !(value instanceof Boolean)) {
                return (T) Boolean.valueOf(value.toString());
            }
        } catch (NumberFormatException e) {
            return defaultValue;
        }
        if (defaultValue instanceof Map && value instanceof Map) {
            return (T) value;
        }
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
