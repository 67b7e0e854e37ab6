// Stand-in for the share SDK's one-click share panel (not served here): the share service can't
// be had and no platform is there to pick, so show() ends as a cancelled share in the callback. It
// keeps what the panel was last shown with.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private static Platform.ShareParams shown;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String comment;
    private boolean ssoDisabled;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** What the panel was last shown with; null before any. */
    public static synchronized Platform.ShareParams shown() {
        return shown;
    }

    public void show(Context context) {
        synchronized (OnekeyShare.class) {
            shown = params;
        }
        if (callback != null) {
            callback.onCancel(null, Platform.ACTION_SHARE);
        }
    }
}
