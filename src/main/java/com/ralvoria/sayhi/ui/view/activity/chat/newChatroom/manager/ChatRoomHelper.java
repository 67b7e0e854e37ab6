/*
 * Thin static wrappers over the chat room service: enterRoom builds entry data from the room id
 * and gives the caller's callback to the entry future, while exitRoom leaves the room and reports
 * back at once.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

public class ChatRoomHelper {

    public static void enterRoom(String id, RequestCallback<EnterChatRoomResultData> callback){
        EnterChatRoomData data = new EnterChatRoomData(id);
        ChatRoomService ser  = NIMClient.getService(ChatRoomService.class);
        // The future returns before entry finishes, so the caller learns the outcome only through
        // the callback attached next.
        AbortableFuture<EnterChatRoomResultData> future = ser.enterChatRoomEx(data, 1);
        future.setCallback(callback);
    }

    public static void exitRoom(String id, RequestCallback<Void> callback){
        ChatRoomService ser  = NIMClient.getService(ChatRoomService.class);
        ser.exitChatRoom(id);
        // Success is reported right after the exit call returns, without waiting for a server
        // reply; a null callback is allowed.
        if (callback != null) callback.onSuccess(null);
    }

    public static void kickUser(String channelId,String uid,RequestCallback<Void> callback){}
}
