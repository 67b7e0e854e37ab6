// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** True for a message that is delivered but not kept in the session's history. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
