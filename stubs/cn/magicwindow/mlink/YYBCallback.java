// Stand-in for the deep-link SDK's app-store link check callback (not served here).
package cn.magicwindow.mlink;

import android.content.Context;

public interface YYBCallback {
    void onSuccess();

    void onFailed(Context context);
}
