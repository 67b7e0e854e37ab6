// Stand-in for the deep-link SDK's MWConfiguration (not served here): the settings handed to
// MagicWindowSDK.initSDK.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {

    private final Context context;
    private boolean logEnable;

    public MWConfiguration(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public boolean isLogEnable() {
        return logEnable;
    }
}
