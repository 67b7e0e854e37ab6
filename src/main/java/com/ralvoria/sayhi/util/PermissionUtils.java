/*
 * Three requestPermission overloads, for Activity, Fragment and Context, wrap AndPermission in the
 * same flow. If every listed permission is already held, onGetPermission runs immediately, before
 * the method returns, and no prompt appears. Otherwise AndPermission prompts, and both its success
 * and failure listeners re-check the whole permission array. The callback therefore follows the
 * actual permission state, not which listener fired. After each prompt exactly one of the three
 * callback methods runs.
 */
package com.ralvoria.sayhi.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;

/**
 * 用法示例：
 * <pre><code>
 *     PermissionUtils.requestPermission(this, new String[]{ [权限1], [权限2], [权限3], [...] }, new PermissionUtils.PermissionCallback<[上下文类型]>() {
 *         public void onGetPermission() {
 *             [在这里编写允许权限回调]
 *         }
 *         public void onDenied() {
 *             [在这里编写禁止权限回调]
 *         }
 *         public void onDeniedAgain([上下文类型] context) {
 *             [在这里编写禁止之后不再提醒回调]
 *         }
 *     });
 * </code></pre>
 */


public class PermissionUtils {
    /**
     * T is the type of the object handed to onDeniedAgain. The overloads take a raw
     * PermissionCallback, so the compiler does not check T against the Activity, Fragment or
     * Context actually passed.
     */
    public interface PermissionCallback<T> {
        /**
         * 当前已获得了权限
         * */
        void onGetPermission();
        /**
         * 当前未得到权限且禁止之后不再提醒
         * */
        void onDeniedAgain(T context);
        /**
         * 当前未得到权限
         * */
        void onDenied();
    }

    /* Activity请求权限 */
    public static void requestPermission(final Activity activity, final String[] permissions, final PermissionCallback callback) {
        // hasPermission checks the whole array, so one missing permission is enough to send the
        // request.
        if (AndPermission.hasPermission(activity, permissions)) {
            callback.onGetPermission();
        } else {
            // The full array is requested again, including permissions already held; the listener
            // below decides by re-checking, not by the lists it receives.
            AndPermission.with(activity)
                    .permission(permissions)
                    .callback(new PermissionListener() {
                                public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                    // 用户授予了权限
                                    if (AndPermission.hasPermission(activity, permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        callback.onDenied();
                                    }
                                }
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    // 用户驳回了权限
                                    if (AndPermission.hasPermission(activity, permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        // The always-denied check runs over the whole requested
                                        // list, not just deniedPermissions.
                                        List<String> pemissionList = Arrays.asList(permissions);
                                        // When hasAlwaysDeniedPermission returns true for the list, onDeniedAgain
                                        // receives the Activity itself. The callback's type
                                        // argument must therefore accept an Activity, or the call
                                        // fails with ClassCastException.
                                        if (AndPermission.hasAlwaysDeniedPermission(activity, pemissionList)) {
                                            // 禁止之后不再提醒
                                            callback.onDeniedAgain(activity);
                                        } else {
                                            callback.onDenied();
                                        }
                                    }
                                }
                            }
                    ).start();
        }
    }

    /* Fragment请求权限 */
    public static void requestPermission(final Fragment fragment, final String[] permissions, final PermissionCallback callback) {
        // The checks go through fragment.getContext(), which is null while the fragment is not
        // attached to a host.
        if (AndPermission.hasPermission(fragment.getContext(), permissions)) {
            callback.onGetPermission();
        } else {
            // The request is started from the fragment itself, not from its activity.
            AndPermission.with(fragment)
                    .permission(permissions)
                    .callback(new PermissionListener() {
                                public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                    // 用户授予了权限
                                    if (AndPermission.hasPermission(fragment.getContext(), permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        callback.onDenied();
                                    }
                                }
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    // 用户驳回了权限
                                    if (AndPermission.hasPermission(fragment.getContext(), permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        List<String> pemissionList = Arrays.asList(permissions);
                                        // Here the Fragment itself is passed, both to hasAlwaysDeniedPermission and to
                                        // onDeniedAgain, so the callback's type argument must
                                        // accept a Fragment.
                                        if (AndPermission.hasAlwaysDeniedPermission(fragment, pemissionList)) {
                                            // 禁止之后不再提醒
                                            callback.onDeniedAgain(fragment);
                                        } else {
                                            callback.onDenied();
                                        }
                                    }
                                }
                            }
                    ).start();
        }
    }

    /* 上下文请求权限 */
    public static void requestPermission(final Context context, final String[] permissions, final PermissionCallback callback) {
        // Same flow as the other overloads, keyed on a plain Context.
        if (AndPermission.hasPermission(context, permissions)) {
            callback.onGetPermission();
        } else {
            // The request is started from the given Context.
            AndPermission.with(context)
                    .permission(permissions)
                    .callback(new PermissionListener() {
                                public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                                    // 用户授予了权限
                                    if (AndPermission.hasPermission(context, permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        callback.onDenied();
                                    }
                                }
                                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                    // 用户驳回了权限
                                    if (AndPermission.hasPermission(context, permissions)) {
                                        callback.onGetPermission();
                                    } else {
                                        List<String> pemissionList = Arrays.asList(permissions);
                                        // Here onDeniedAgain receives the Context.
                                        if (AndPermission.hasAlwaysDeniedPermission(context, pemissionList)) {
                                            // 禁止之后不再提醒
                                            callback.onDeniedAgain(context);
                                        } else {
                                            callback.onDenied();
                                        }
                                    }
                                }
                            }
                    ).start();
        }
    }
}
