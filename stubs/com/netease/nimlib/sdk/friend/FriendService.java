// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Each account's blacklist; a blacklisted account's P2P messages to its owner are refused. */
public class FriendService {
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    public synchronized AbortableFuture<Void> addToBlackList(String account) {
        String owner = InProcessIM.account();
        if (owner == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Set<String> blackList = blackLists.get(owner);
        if (blackList == null) {
            blackList = new HashSet<>();
            blackLists.put(owner, blackList);
        }
        blackList.add(account);
        return AbortableFuture.success(null);
    }

    public synchronized AbortableFuture<Void> removeFromBlackList(String account) {
        String owner = InProcessIM.account();
        if (owner == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Set<String> blackList = blackLists.get(owner);
        if (blackList != null) {
            blackList.remove(account);
        }
        return AbortableFuture.success(null);
    }

    public synchronized boolean isInBlackList(String owner, String account) {
        Set<String> blackList = blackLists.get(owner);
        return blackList != null && blackList.contains(account);
    }
}
