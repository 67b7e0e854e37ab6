/*
 * Builds the custom push payload for chat messages. getPushContent supplies no content, and
 * getPushPayload returns a map holding the session type's numeric value plus a sessionID whose
 * source depends on that type.
 */
package com.ralvoria.sayhi.base;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class ChatPushContentProvider implements CustomPushContentProvider {
    @Override
    public String getPushContent(IMMessage message) {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        return buildPayload(message);
    }

    private Map<String, Object> buildPayload(IMMessage message) {
        // A null message yields a null payload rather than an empty map.
        if (message == null) {
            return null;
        } else {
            Map payload = new HashMap();
            payload.put("sessionType", message.getSessionType().getValue());
            // Chat rooms use the room's session id and P2P chats use the sender's account, so the
            // receiver gets the id of the sender. Other session types get no sessionID key.
            if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
                payload.put("sessionID", message.getSessionId());
            } else if (message.getSessionType() == SessionTypeEnum.P2P) {
                payload.put("sessionID", message.getFromAccount());
            }

            return payload;
        }
    }
}
