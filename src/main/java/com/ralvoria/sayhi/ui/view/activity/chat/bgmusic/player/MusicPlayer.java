package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player;

import io.agora.rtc.RtcEngine;

/**
 * Plays one file at a time through the voice engine's audio mixing, so the room hears it with the
 * microphone. The engine reports the end of a song and open errors to the app's event handler.
 */
public class MusicPlayer {

    private final RtcEngine rtcEngine;

    public MusicPlayer(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
    }

    /**
     * With local set only this device hears the song ("本地播放"); otherwise it is mixed into the
     * room's stream ("厅内播放"). The song is played once and mixed with the microphone.
     */
    public void play(String path, boolean local) {
        rtcEngine.startAudioMixing(path, local, false, 1);
    }

    public void pause() {
        rtcEngine.pauseAudioMixing();
    }

    public void resume() {
        rtcEngine.resumeAudioMixing();
    }

    public void stop() {
        rtcEngine.stopAudioMixing();
    }

    /**
     * @param position milliseconds from the start of the song
     */
    public void seekTo(int position) {
        rtcEngine.setAudioMixingPosition(position);
    }

    /**
     * @param volume 0 to 100
     */
    public void setVolume(int volume) {
        rtcEngine.adjustAudioMixingVolume(volume);
    }

    public int getCurrentPosition() {
        return rtcEngine.getAudioMixingCurrentPosition();
    }

    public int getDuration() {
        return rtcEngine.getAudioMixingDuration();
    }
}
