// Stand-in for the Agora voice engine (a device and a voice service that cannot be had here): keeps channel, role, mute and mixing state and calls the handler; it plays no sound.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
