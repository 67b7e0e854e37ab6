// Stand-in for the deep-link SDK's route callback (not served here): runs for a resolved link with
// its parameters.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
