// Stand-in for the deep-link SDK's MLinkAPIFactory (not served here): hands out the one MLinkAPI.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {

    private static MLinkAPI api;

    private MLinkAPIFactory() {
    }

    public static synchronized MLinkAPI createAPI(Context context) {
        if (api == null) {
            api = new MLinkAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return api;
    }
}
