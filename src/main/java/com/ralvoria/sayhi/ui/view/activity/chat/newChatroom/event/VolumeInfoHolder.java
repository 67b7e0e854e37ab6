/*
 * Holds the AudioVolumeInfo array from the RTC engine handler type. The array reference itself is
 * stored and returned, so any change a caller makes to the array shows up through getVolumeInfos.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event;

import io.agora.rtc.IRtcEngineEventHandler;

public class VolumeInfoHolder {

    private IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos;

    public VolumeInfoHolder(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        this.volumeInfos = speakers;
    }

    public IRtcEngineEventHandler.AudioVolumeInfo[] getVolumeInfos() {
        return volumeInfos;
    }
}
