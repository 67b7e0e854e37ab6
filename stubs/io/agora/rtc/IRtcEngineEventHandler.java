// Stand-in for the Agora voice engine (a device and a voice service that cannot be had here): keeps channel, role, mute and mixing state and calls the handler; it plays no sound.
package io.agora.rtc;

/** Callbacks of the engine, run on the main looper. */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        /** Seconds spent in the channel. */
        public int totalDuration;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onAudioMixingFinished() {
    }

    public void onError(int err) {
    }
}
