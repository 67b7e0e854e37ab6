/*
 * Turns a chosen look into a chat room text message, posts it on the default EventBus and then
 * tells the view to exit. No network call is made here. The payload travels in the message's
 * remote extension map, which is built from the look's id and icon and the current user id.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import com.netease.nim.uikit.common.bean.LookData;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatExitContract;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LookPresenter extends BasePresenter<ChatExitContract.View2>
    implements ChatExitContract.Presenter {
  @Inject LookPresenter() {
  }

  @Override public void sendLook(LookData data) {
    IMMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage("sessionId", "look");
    Map<String, Object> map = new HashMap<>();
    map.put("type", -1099);
    map.put("look_id", data.id);
    map.put("uid", AppConfig.uid);
    map.put("image", data.icon);
    message.setRemoteExtension(map);
    EventBus.getDefault().post(new ChatRoomEvent(message));
    view.showExit();
  }
}
