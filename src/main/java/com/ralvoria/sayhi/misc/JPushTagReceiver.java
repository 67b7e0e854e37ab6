/*
 * Receives alias-operation results from the push SDK, returning early on a null message or a
 * nonzero error code and doing nothing otherwise.
 */
package com.ralvoria.sayhi.misc;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushTagReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        if (jPushMessage == null) {
            return;
        }

        //设置别名失败
        if (jPushMessage.getErrorCode() != 0) {
            return;
        }

        //设置别名成功
    }
}
