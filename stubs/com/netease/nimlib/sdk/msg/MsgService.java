// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** P2P messages between accounts, kept for both sides, with each receiver's unread count per sender. */
public class MsgService {
    private final List<IMMessage> history = new ArrayList<>();
    /** "receiver/sender" to the number of messages the receiver has not read. */
    private final Map<String, Integer> unread = new HashMap<>();
    private IMMessageFilter filter;

    public void registerIMMessageFilter(IMMessageFilter filter) {
        this.filter = filter;
    }

    public static IMMessage createTextMessage(String account, String text) {
        return new InProcessIM.Message(account, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null);
    }

    /** Refused when the receiver has blacklisted the sender. */
    public synchronized AbortableFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored here; a resent message is kept and counted as unread a second
        // time.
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
            if (!sent.getTo().equals(account)) {
                String key = sent.getTo() + "/" + account;
                unread.put(key, unread.containsKey(key) ? unread.get(key) + 1 : 1);
            }
        }
        // Only a message the signed-in account sends to itself reaches the receive observers here;
        // with the NIM SDK, the server delivers each message to the receiver's own client.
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

    /** The signed-in account's P2P sessions, each with its latest kept message, newest first. */
    public synchronized AbortableFuture<List<RecentContact>> queryRecentContacts() {
        String account = InProcessIM.account();
        if (account == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Map<String, RecentContact> contacts = new LinkedHashMap<>();
        for (int i = history.size() - 1; i >= 0; i--) {
            InProcessIM.Message m = (InProcessIM.Message) history.get(i);
            boolean mine = account.equals(m.getFromAccount()) || account.equals(m.getTo());
            if (mine && !contacts.containsKey(m.getSessionId())) {
                Integer count = unread.get(account + "/" + m.getSessionId());
                contacts.put(m.getSessionId(), new Recent(m.getSessionId(), m, count == null ? 0 : count));
            }
        }
        return AbortableFuture.success((List<RecentContact>) new ArrayList<>(contacts.values()));
    }

    /** The signed-in account's unread P2P messages, all sessions together. */
    public synchronized int getTotalUnreadCount() {
        String account = InProcessIM.account();
        int total = 0;
        for (Map.Entry<String, Integer> e : unread.entrySet()) {
            total += account != null && e.getKey().startsWith(account + "/") ? e.getValue() : 0;
        }
        return total;
    }

    /** The signed-in account has read its session with another account. */
    public synchronized void clearUnreadCount(String otherAccount, SessionTypeEnum sessionType) {
        String account = InProcessIM.account();
        if (account != null && sessionType == SessionTypeEnum.P2P) {
            unread.remove(account + "/" + otherAccount);
        }
    }

    private static final class Recent implements RecentContact {
        private final String contactId;
        private final IMMessage latest;
        private final int unreadCount;

        Recent(String contactId, IMMessage latest, int unreadCount) {
            this.contactId = contactId;
            this.latest = latest;
            this.unreadCount = unreadCount;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return latest.getSessionType();
        }

        @Override
        public String getContent() {
            return latest.getContent();
        }

        @Override
        public long getTime() {
            return latest.getTime();
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }
    }
}
