/*
 * Handles the leave-room broadcast by leaving the voice channel and then, by the message type
 * extra, either closing the room with a notice or removing the kicked member.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.ChatRoomManager1;
import com.netease.nimlib.sdk.RequestCallback;

public class LeaveBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action.leaveroom.taobaobao".equals(intent.getAction())) {
            // Missing int extras default to 0, so an intent without msgType still leaves the
            // channel but matches no case.
            int uid = intent.getIntExtra("uid", 0);
            String chatroomId = intent.getStringExtra("chatRoomId");
            int msgType = intent.getIntExtra("msgType", 0);
            String easemob_chatroom_id = intent.getStringExtra("easemob_chatroom_id");
            // The channel is left before the switch, so every broadcast with this action drops
            // voice whatever its message type.
            ChatRoomSession.leaveChannel2();
            switch (msgType) {
                case 1031:
                    ChatRoomManager1.leave("主播已离开房间,聊天室已关闭!");
                    break;
                case 1041:
                    ChatRoomManager1.shotOffMember(uid, "你已被主播踢出房间!");
                    // The kicked user's id is sent as a string, and the callback ignores success,
                    // failure and exceptions alike.
                    ChatRoomHelper.kickUser(easemob_chatroom_id, uid + "", new RequestCallback() {
                        @Override
                        public void onSuccess(Object param) {

                        }

                        @Override
                        public void onFailed(int code) {

                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
                    break;
            }
        }
    }




}
