// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Rooms with their members, blacklists and message history; a room exists once it is used. */
public class ChatRoomService {
    private static class Room {
        final Set<String> members = new HashSet<>();
        final Set<String> blackList = new HashSet<>();
        final List<ChatRoomMessage> history = new ArrayList<>();
    }

    private final Map<String, Room> rooms = new HashMap<>();

    /**
     * A room id that was never used gets an empty room here, so any id can be entered; the NIM
     * SDK's service enters only rooms created on its server beforehand.
     */
    private synchronized Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room();
            rooms.put(roomId, room);
        }
        return room;
    }

    /**
     * retryCount is ignored here: entering is finished within the call and is never retried.
     */
    public synchronized AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String account = InProcessIM.account();
        if (account == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Room room = room(data.getRoomId());
        if (room.blackList.contains(account)) {
            return AbortableFuture.failed(InProcessIM.FORBIDDEN);
        }
        room.members.add(account);
        return AbortableFuture.success(new EnterChatRoomResultData(data.getRoomId(), new ChatRoomMember(data.getRoomId(), account, false)));
    }

    public synchronized void exitChatRoom(String roomId) {
        String account = InProcessIM.account();
        if (account != null && roomId != null) {
            room(roomId).members.remove(account);
        }
    }

    /** Kept in the room's history and handed to every registered room-message observer. */
    public synchronized AbortableFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        // The resend flag is ignored here; a resent message is stamped again and added to the
        // history a second time, like a new one.
        String account = InProcessIM.account();
        if (account == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Room room = room(message.getSessionId());
        if (!room.members.contains(account)) {
            return AbortableFuture.failed(InProcessIM.NOT_IN_ROOM);
        }
        ((InProcessIM.Message) message).sent(account);
        room.history.add(message);
        // The sender's own message goes to this client's receive observers, which the NIM SDK does
        // not do for messages this client sends.
        NIMClient.getService(ChatRoomServiceObserver.class).deliver(message);
        return AbortableFuture.success(null);
    }

    /** Up to limit messages older than startTime, newest first. */
    public synchronized AbortableFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        List<ChatRoomMessage> history = room(roomId).history;
        List<ChatRoomMessage> page = new ArrayList<>();
        for (int i = history.size() - 1; i >= 0 && page.size() < limit; i--) {
            if (history.get(i).getTime() < startTime) {
                page.add(history.get(i));
            }
        }
        return AbortableFuture.success(page);
    }

    /** Marking removes the member from the room and tells the room; unmarking lets it enter again. */
    public synchronized AbortableFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
        // Any signed-in account may change a room's blacklist here, with no check of its role in
        // the room, unlike the NIM SDK, where only the room's creator or managers may.
        if (InProcessIM.account() == null) {
            return AbortableFuture.failed(InProcessIM.NOT_LOGGED_IN);
        }
        Room room = room(option.getRoomId());
        if (isAdd) {
            room.blackList.add(option.getAccount());
            room.members.remove(option.getAccount());
            InProcessIM.RoomMessage notice = new InProcessIM.RoomMessage(option.getRoomId(), MsgTypeEnum.notification, null,
                    new NotificationAttachment(NotificationType.ChatRoomMemberBlackAdd, option.getAccount()));
            notice.sent(InProcessIM.account());
            room.history.add(notice);
            NIMClient.getService(ChatRoomServiceObserver.class).deliver(notice);
        } else {
            room.blackList.remove(option.getAccount());
        }
        return AbortableFuture.success(new ChatRoomMember(option.getRoomId(), option.getAccount(), isAdd));
    }

    /** Called on logout: the account leaves every room. */
    public synchronized void leaveAll(String account) {
        for (Room room : rooms.values()) {
            room.members.remove(account);
        }
    }
}
