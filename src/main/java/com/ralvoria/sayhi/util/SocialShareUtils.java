/*
 * Three static methods share a title, text, link and image to QQ, WeChat friends or WeChat Moments
 * through ShareSDK. Each builds ShareParams, installs a listener that shows a toast on completion,
 * error or cancel, and then calls share. Only completion reaches ShareCallback.onSuccess, and a
 * null callback is allowed. The two WeChat methods first check that the client is usable; the QQ
 * method does not.
 */
package com.ralvoria.sayhi.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;

/**
 * 社交分享Util
 */
public class SocialShareUtils {


    /**
     * Only success is reported. Errors and cancels produce nothing beyond a toast, so callers
     * cannot tell them apart from a share still in progress.
     */
    public interface ShareCallback {
        void onSuccess();
    }

    public static void shareToQQ(final Context context, String title, String text, String url, String imageUrl, final ShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        //分享的内容
        sp.setTitle(title);  //标题
        sp.setText(text);  //内容
        // QQ takes its link through setTitleUrl, while the WeChat methods use setUrl.
        sp.setTitleUrl(url); //网址
        sp.setImageUrl(imageUrl); //图片路经
        //实例化平台对象
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        // The listener is set before share, so this share's result reaches the callbacks below.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.success(context, "分享QQ成功").show();
                // The null check lets callers share without a callback.
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.error(context, "分享QQ失败").show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.warning(context, "取消分享至QQ").show();
            }
        });
        // 执行分享动作
        plat.share(sp);
    }

    public static void shareToWechatFriends(final Context context, String title, String text, String url, String imageUrl,final ShareCallback callback) {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        // Without a usable client, only an error toast is shown: nothing is shared and the
        // callback is never invoked.
        if (!weixin.isClientValid()) {
            ToastUtil.error(context, "请先安装微信客户端").show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            // Same share type as the Moments method.
            sp.setShareType(4);
            sp.setTitle(title);  //标题
            sp.setText(text);  //内容
            sp.setUrl(url);
            sp.setImageUrl(imageUrl); //图片路经
            weixin.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtil.success(context, "分享微信好友成功").show();
                    // The callback runs only after a completed share, not on error or cancel.
                    if (callback != null) callback.onSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    ToastUtil.error(context, "分享微信好友失败").show();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    ToastUtil.warning(context, "取消分享至微信好友").show();
                }
            });
            weixin.share(sp);         // 执行图文分享
        }
    }

    public static void shareToWechatMoments(final Context context, String title, String text, String url, String imageUrl,final ShareCallback callback) {
        Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
        // The Moments platform checks its own client validity, separately from the friends
        // platform.
        if (!plat.isClientValid()) {
            ToastUtil.error(context, "请先安装微信客户端").show();
        } else {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(4);
            sp.setText(text);
            sp.setTitle(title);
            sp.setUrl(url);
            sp.setImageUrl(imageUrl);
            plat.setPlatformActionListener(new PlatformActionListener()
            {
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
                {
                    ToastUtil.success(context, "分享朋友圈成功").show();
                    // The callback is optional, as in the other two methods.
                    if (callback != null) callback.onSuccess();
                }
                public void onError(Platform platform, int i, Throwable throwable)
                {
                    ToastUtil.error(context, "分享朋友圈失败").show();
                }
                public void onCancel(Platform platform, int i)
                {
                    ToastUtil.warning(context, "取消分享至朋友圈").show();
                }
            });
            // The share starts only after the listener is in place.
            plat.share(sp);
        }
    }
}
