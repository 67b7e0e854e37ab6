// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static SDKOptions options;

    /** A given login with an account and a token signs in at once, as a saved login would. */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        InProcessIM.context = context.getApplicationContext();
        options = sdkOptions;
        if (info != null && !isEmpty(info.getAccount()) && !isEmpty(info.getToken())) {
            getService(AuthService.class).login(info);
        }
    }

    /** One instance of each service class for the whole process. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = SERVICES.get(clazz);
        if (service == null) {
            try {
                service = clazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz, e);
            }
            SERVICES.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return InProcessIM.status();
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
