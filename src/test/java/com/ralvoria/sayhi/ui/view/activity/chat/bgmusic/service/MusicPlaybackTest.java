/*
 * Checks AgoraMusicPlayerService against the voice engine the app creates: the test waits for the
 * App's RtcEngine, joins a channel, registers the service with PlayerServiceHolder so the app can
 * reach it when a song ends, and records every listener callback. song() writes an empty file and
 * registers a duration for its path with ShadowMediaMetadataRetriever, so the service reads a
 * length without real audio. Time is advanced with idleFor on the main looper, and the final list
 * of recorded events pins down their exact order across play, pause, resume and the move to the
 * next song.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.agora.rtc.RtcEngine;

/**
 * The room's background music: the service plays the play list through the voice engine's audio
 * mixing, pausing holds the song where it is, and when a song ends the app's engine handler moves
 * the service on to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {

    private Music song(long id, String name, int durationMs) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // An empty file is enough, because the duration comes from the metadata registered below
        // rather than from audio content.
        new FileOutputStream(file).close();
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        Music music = new Music();
        music.setId(id);
        music.setTitle(name);
        music.setPath(file.getAbsolutePath());
        return music;
    }

    @Test
    public void playListPlaysThroughTheRoomAndMovesOnWhenASongEnds() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // Polls up to 500 times, 10 ms apart, about 5 s, for the App to report an engine, which is
        // then used right away.
        for (int i = 0; i < 500 && app.getRtcEngine() == null; i++) {
            Thread.sleep(10);
        }
        RtcEngine engine = app.getRtcEngine();
        // Joins a channel first, with a null token, the channel "room-1" and uid 7, so the service
        // mixes audio into a room.
        engine.joinChannel(null, "room-1", "info", 7);
        shadowOf(Looper.getMainLooper()).idle();

        Music first = song(1, "first.mp3", 3000);
        Music second = song(2, "second.mp3", 2000);
        final List<String> heard = new ArrayList<>();
        AgoraMusicPlayerService service = Robolectric.setupService(AgoraMusicPlayerService.class);
        // Registered with the holder so the service is reachable when a song ends and playback
        // moves on.
        PlayerServiceHolder.getInstance().setService(service);
        service.setListener(new PlayerListener() {
            @Override
            public void onChange(Music music) {
                heard.add("change " + music.getTitle());
            }

            @Override
            public void onPlayerStart() {
                heard.add("start");
            }

            @Override
            public void onPlayerPause() {
                heard.add("pause");
            }

            // Progress ticks are not recorded, so the expected event list stays the same however
            // often they fire.
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(String error) {
                heard.add("error");
            }

            @Override
            public void onPlayerStop() {
                heard.add("stop");
            }
        });
        service.setPlayList(Arrays.asList(first, second));

        service.playIndex(0);
        // The duration is the 3000 ms registered for the first song's file.
        assertEquals(3000, service.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        service.pause();
        int pausedAt = service.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Progress that stays the same over 5 s of looper time shows that pausing holds the song
        // where it is.
        assertEquals(pausedAt, service.getProgress());
        assertTrue(service.isPaused());

        service.resume();
        // Advances exactly the time left in the first song: for example, paused at 1000 ms, 3000 -
        // 1000 = 2000 ms more reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 - pausedAt));

        assertEquals(second, service.getCurrentSong());
        assertEquals(2000, service.getDuration());
        assertTrue(service.isPlaying());
        // The first song's end shows up as a pause and a stop before the change to the second
        // song, and the list must match in full, in order.
        assertEquals(Arrays.asList("change first.mp3", "start", "pause", "start", "pause", "stop",
                "change second.mp3", "start"), heard);
    }
}
