// Stand-in for the deep-link SDK's MLinkAPI (not served here): the link service that turns a link
// into a route key and its parameters can't be had, so no link is ever pending. Routes are kept as
// registered, router resolves nothing, and checkYYB always reports onFailed.
package cn.magicwindow;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.YYBCallback;

import java.util.HashMap;
import java.util.Map;

public class MLinkAPI {

    private static final String TAG = "MLinkAPI";

    private final Context context;
    private final Map<String, MLinkCallback> routes = new HashMap<>();
    private MLinkCallback defaultRoute;
    private final Map<String, Class<?>> annotatedRoutes = new HashMap<>();

    MLinkAPI(Context context) {
        this.context = context;
    }

    public void register(String key, MLinkCallback callback) {
        routes.put(key, callback);
    }

    public void registerDefault(MLinkCallback callback) {
        defaultRoute = callback;
    }

    /** Keeps the class of the given object as the router of the route key of its annotation. */
    public void registerWithAnnotation(Context context) {
        annotatedRoutes.put(context.getClass().getName(), context.getClass());
    }

    /** Without the link service the uri resolves to no route, so nothing is routed. */
    public void router(Activity activity, Uri uri) {
        Log.d(TAG, "no pending link for " + uri);
    }

    /** No app-store link is ever pending here. */
    public void checkYYB(Context context, YYBCallback callback) {
        if (callback != null) {
            callback.onFailed(context);
        }
    }
}
