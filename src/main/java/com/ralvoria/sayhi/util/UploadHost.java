package com.ralvoria.sayhi.util;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Makes the upload SDK's manager for the file store. The SDK looks the store's upload host up
 * for the token at its own fixed server, unless the setting PROPERTY (a system property,
 * "host:port") names the host to send to.
 */
public final class UploadHost {

    public static final String PROPERTY = "sayhi.upload.host";

    private UploadHost() {
    }

    public static UploadManager newUploadManager() {
        String host = System.getProperty(PROPERTY, "");
        return host.isEmpty() ? new UploadManager()
                : new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }
}
