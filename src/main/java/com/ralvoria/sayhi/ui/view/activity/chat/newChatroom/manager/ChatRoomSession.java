/*
 * Keeps the app-wide chat room state in static fields: the current room id, the voice channel
 * name, and the local mic and remote audio mute flags. Each mute setter also pushes its change to
 * the RTC engine held by App. join records a room and channel, and leaveChannel2 clears them and
 * leaves the channel. logout2 runs chat room exit, channel leave and IM logout in that order.
 * Turning the mic off or leaving the channel also pauses the background music service from
 * PlayerServiceHolder when one is present.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager;

import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;

public class ChatRoomSession {

    /**
     * 当前聊天房间id
     */
    private static String roomId = "";
    /**
     * 当前语音频道
     */
    private static String channelName = "";
    /**
     * 最新进入聊天究竟时间
     */
    private static long lastJoinTime = 0;

    private static boolean micEnabled = true;
    private static boolean remoteMuted;

    /**
     * The argument must not be null. After leaveChannel2 the stored id is empty, so any non-empty
     * id then counts as a different room.
     */
    public static boolean isCurrentRoom(String id){
        return id.equals(roomId);
    }

    public static void join(String roomId,String channelName){
        // Moving to a different room turns the mic off and unmutes remote audio; rejoining the
        // same room keeps the current mute states.
        if(!ChatRoomSession.isCurrentRoom(roomId)){
            ChatRoomSession.setMicEnabled(false);
            ChatRoomSession.setRemoteMuted(false);}
        ChatRoomSession.roomId = roomId;
        ChatRoomSession.channelName = channelName;
    }

    public static String getRoomId() {
        return roomId;
    }

    public static String getChannelName() {
        return channelName;
    }


    public static void setMicEnabled(boolean yes){
        App.getInstance().getRtcEngine().muteLocalAudioStream(!yes);
        micEnabled = yes;
        //mic off
        if(!yes){
            AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
            if (service != null){
                service.pause();
            }
        }
    }
    public static boolean isMicEnabled(){
        return micEnabled;
    }


    public static void setRemoteMuted(boolean yes){
        if(App.getInstance().getRtcEngine()!=null) {
            App.getInstance().getRtcEngine().muteAllRemoteAudioStreams(yes);
            // The flag changes only when an engine exists, so isRemoteMuted keeps its old value if
            // there is no engine.
            remoteMuted = yes;
        }
    }

    public static boolean isRemoteMuted(){
        return remoteMuted;
    }

    public static void setBroadcaster(boolean yes){
        // 1: broadcaster, 2: audience
        App.getInstance().getRtcEngine().setClientRole(yes? 1: 2);
    }

    public static void leaveChannel2(){
        // The ids are cleared here, so the next join to any room takes the reset branch in join.
        roomId = "";
        channelName = "";
        App.getInstance().getRtcEngine().leaveChannel();
        AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
        if (service != null){
            service.pausePlayer();
        }
    }

    public static void login2(LoginInfo loginInfo, RequestCallback callback){
        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callback);
    }

    public static boolean isLoggedIn(){
        return (NIMClient.getStatus() == StatusCode.LOGINED);
    }

    public static void exitChatRoom(){
        ChatRoomHelper.exitRoom(getChannelName(),null);
    }

    public static void logout2(Application context, String uid, boolean exit){
        //退出聊天室
        exitChatRoom();
        //退出频道
        leaveChannel2();
        NIMClient.getService(AuthService.class).logout();
    }



}
