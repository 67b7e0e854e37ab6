package com.ralvoria.socigalgame.joying.basic.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to pixel conversion, and the screen adaptation that makes a screen DESIGN dp high (or
 * wide). DensityUtil2 is the same class under the second name its callers use.
 */
public class DensityUtil {

    protected DensityUtil() {
    }

    /** dp in pixels of the context's display, rounded, e.g. 4 dp at density 3.0 gives 12. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Same as dp2px. */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Same as dp2px. */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Same as dp2px. */
    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Sets the density of the activity and of the application so that the screen's height
     * ("height") or else width is designSize dp; the font scale the user chose is kept. Call it
     * before the activity's layout is inflated.
     */
    public static void setCustomDensity(Activity activity, Application application, int designSize, String side) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        int pixels = "height".equals(side) ? appMetrics.heightPixels : appMetrics.widthPixels;
        if (pixels <= 0 || designSize <= 0) {
            return;
        }
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        float density = (float) pixels / designSize;
        int densityDpi = (int) (160 * density);
        apply(appMetrics, density, fontScale, densityDpi);
        apply(activity.getResources().getDisplayMetrics(), density, fontScale, densityDpi);
    }

    private static void apply(DisplayMetrics metrics, float density, float fontScale, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        metrics.densityDpi = densityDpi;
    }
}
