// Stand-in for the image picker library's permission check (not served here): true when the
// permission is granted; otherwise asks for it through Activity.requestPermissions (showing the
// explanation first when the system says so) and returns false.
package cn.finalteam.rxgalleryfinal.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

public class PermissionCheckUtils {

    private PermissionCheckUtils() {
    }

    public static boolean checkPermission(Activity activity, String permission, String explanation, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            Toast.makeText(activity, explanation, Toast.LENGTH_LONG).show();
        }
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
