/*
 * Builds and opens a ShareSDK one-key share panel with SSO disabled for authorization, using the
 * same url as title link, image url and page link, and hands share results to the given listener.
 */
package com.ralvoria.sayhi.util;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class OneKeyShareHelper {


    public static void shareViaOneKey(Context context, String title, String text, String url, PlatformActionListener callback) {
        final OnekeyShare quickShare = new OnekeyShare();
        quickShare.disableSSOWhenAuthorize();
        quickShare.setTitle(title);
        quickShare.setTitleUrl(url);
        quickShare.setImageUrl(url);
        quickShare.setText(text);
        quickShare.setUrl(url);
        quickShare.setComment("我是测试评论文本");
        quickShare.setCallback(callback);
        quickShare.show(context);
    }
}
