// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** P2P messages between accounts, kept for both sides. */
public class MsgService {
    private final List<IMMessage> history = new ArrayList<>();
    private IMMessageFilter filter;

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    public static IMMessage createTextMessage(String account, String text) {
        return new InProcessIM.Message(account, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null);
    }

    /** Refused when the receiver has blacklisted the sender. */
    public synchronized AbortableFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String account = InProcessIM.account();
        if (account == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        InProcessIM.Message sent = (InProcessIM.Message) message;
        if (NIMClient.getService(FriendService.class).isInBlackList(sent.getTo(), account)) {
            return AbortableFuture.failed(InProcessIM.FORBIDDEN);
        }
        sent.sent(account);
        if (filter == null || !filter.shouldIgnore(sent)) {
            history.add(sent);
        }
        if (sent.getTo().equals(account)) {
            NIMClient.getService(MsgServiceObserve.class).deliver(sent);
        }
        return AbortableFuture.success(null);
    }

    /** The signed-in account's messages with another account, oldest first. */
    public synchronized List<IMMessage> queryMessageList(String otherAccount) {
        String account = InProcessIM.account();
        List<IMMessage> list = new ArrayList<>();
        for (IMMessage message : history) {
            InProcessIM.Message m = (InProcessIM.Message) message;
            boolean mine = account != null && (account.equals(m.getFromAccount()) || account.equals(m.getTo()));
            if (mine && otherAccount.equals(m.getSessionId())) {
                list.add(m);
            }
        }
        return list;
    }
}
