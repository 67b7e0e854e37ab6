/*
 * Background music service that plays songs from a list through a MusicPlayer built on the app's
 * RTC engine, and reports to one PlayerListener. All playback goes through a small state machine
 * in the state field: play() moves it to playing, pause() to paused, resume() back to playing and
 * stopPlayback() to idle. Track changes go through playIndex(), which wraps the index, while
 * playNext() and playPrevious() pick the target from the PlayMode. A self-reposting runnable sends
 * progress while playing. Clients bind through PlayerBinder, and notification-style intents arrive
 * through onStartCommand.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event.Position;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.MusicPlayer;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayMode;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AgoraMusicPlayerService extends Service {

    private String tag = AgoraMusicPlayerService.class.getSimpleName();
    /**
     * Passed to player.play() on every start, so toggling it only affects the next song started.
     */
    private boolean cacheEnabled = false;
    /**
     * Playback state as read by the predicates at the bottom: 0 idle, 1 preparing, 2 playing, 3
     * paused.
     */
    private int state = 0;
    private PlayMode playMode = PlayMode.LOOP;
    /**
     * Position of the current song in playList; playIndex() wraps it into range before each use,
     * so a shorter list set later does not break the next play.
     */
    private int index = 0;
    private Music currentSong;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the service, so
     * progress callbacks run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Reports progress once a second while playing. It re-posts itself whatever the state, and
     * only pause() and onDestroy() remove it from the handler.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null) {
                    listener.onProgress(getProgress());
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    private MusicPlayer player;
    private PlayerListener listener;
    private List<Music> playList;
    private Handler messageHandler;

    public AgoraMusicPlayerService() {
        playList = new ArrayList<>();
        player = new MusicPlayer(App.getInstance().getRtcEngine());
        // Turns codes posted through postEvent() into playback reactions on this handler's thread.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 0 reports an error and code 1 reports a stop; both then advance with
                // playNext(), which follows playMode, so in SINGLE mode the same song restarts.
                switch (msg.what) {
                    case 0:
                        stopPlayback();
                        if (listener != null) {
                            listener.onError("播放错误");
                        }
                        playNext();
                        break;
                    case 1:
                        stopPlayback();
                        if (listener != null) {
                            listener.onPlayerStop();
                        }
                        playNext();
                        break;
                    default:
                        break;
                }

            }
        };
    }

    public void setPlayList(List<Music> newList) {
        playList = newList;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void toggleCache() {
        cacheEnabled = !cacheEnabled;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        stopPlayback();
        handler.removeCallbacks(progressRunnable);
        super.onDestroy();

    }

    // Pauses the underlying player without changing the service state.
    public void pausePlayer() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public class PlayerBinder extends Binder {

        public AgoraMusicPlayerService getService() {
            return AgoraMusicPlayerService.this;
        }
    }

    /**
     * A null position is ignored. The value becomes msg.what and is handled asynchronously, after
     * this call returns.
     */
    public void postEvent(Position playPosition) {
        if (playPosition != null) {
            Message message = messageHandler.obtainMessage(playPosition.getValue());
            messageHandler.sendMessage(message);
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case "example.music.ACTION_MEDIA_PLAY_PAUSE":
                    togglePlayPause();
                    break;
                case "example.music.ACTION_MEDIA_NEXT":
                    playNext();
                    break;
                case "example.music.ACTION_MEDIA_PREVIOUS":
                    playPrevious();
                    break;
                default:
                    break;
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Chooses an action from the state: preparing stops, playing pauses, paused resumes, and idle
     * starts the song at the saved index.
     */
    public void togglePlayPause() {
        if (isPreparing()) {
            stopPlayback();
        } else if (isPlaying()) {
            pause();
        } else if (isPaused()) {
            resume();
        } else {
            playIndex(getIndex());
        }
    }

    /**
     * Does nothing on an empty list. Out-of-range indexes wrap: with 5 songs, -1 becomes 4 and 5
     * becomes 0.
     */
    public void playIndex(int index) {
        if (playList.isEmpty()) {
            return;
        }

        if (index < 0) {
            index = playList.size() - 1;
        } else if (index >= playList.size()) {
            index = 0;
        }
        this.index = index;
        Music music = playList.get(this.index);
        play(music);
    }

    /**
     * Stops any current song first, then starts the new one. It reports onChange before
     * onPlayerStart and moves through preparing to playing in the same call.
     */
    public void play(Music music) {
        stopPlayback();
        currentSong = music;
        state = 1;
        player.play(music.getPath(), cacheEnabled);
        if (listener != null) {
            listener.onChange(music);
        }
        state = 2;
        handler.post(progressRunnable);
        if (listener != null) {
            listener.onPlayerStart();
        }
    }

    /**
     * Has no effect when idle or already playing.
     */
    public void resume() {
        if (isPreparing() || isPaused()) {
            player.resume();
            state = 2;
            handler.post(progressRunnable);
            if (listener != null) {
                listener.onPlayerStart();
            }
        }
    }

    /**
     * Calls pause() first so progress ticks are removed and onPlayerPause fires if a song was
     * playing, then stops the player. The idle check makes repeated calls harmless.
     */
    public void stopPlayback() {
        if (isIdle()) {
            return;
        }
        pause();
        player.stop();
        state = 0;
    }

    /**
     * Only acts while playing, so it never moves an idle or preparing player to paused.
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        player.pause();
        state = 3;
        handler.removeCallbacks(progressRunnable);
        if (listener != null) {
            listener.onPlayerPause();
        }

    }

    /**
     * SHUFFLE may pick the same index again, SINGLE replays the current one, and other modes
     * advance by one. For example, index 4 of 5 becomes 5, which playIndex wraps to 0.
     */
    public void playNext() {
        stopPlayback();
        if (playList.isEmpty()) {
            return;
        }
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playList.size());
                playIndex(index);
                break;
            case SINGLE:
                playIndex(index);
                break;
            default:
                playIndex(index + 1);
                break;
        }
    }

    /**
     * Mirrors playNext(). In the stepping mode, index 0 becomes -1, which playIndex wraps to the
     * last song.
     */
    public void playPrevious() {
        stopPlayback();
        if (playList.isEmpty()) {
            return;
        }
        switch (playMode) {
            case SHUFFLE:
                index = new Random().nextInt(playList.size());
                playIndex(index);
                break;
            case SINGLE:
                playIndex(index);
                break;
            default:
                playIndex(index - 1);
                break;
        }

    }

    /**
     * Ignored while idle or preparing. The listener hears the new position at once rather than on
     * the next tick.
     */
    public void seekTo(int progress) {
        if (isPlaying() || isPaused()) {
            player.seekTo(progress);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }

    }

    public void setVolume(int volume) {
        player.setVolume(volume);
    }

    public boolean isPreparing() {
        return state == 1;
    }

    public boolean isPlaying() {
        return state == 2;
    }

    public boolean isPaused() {
        return state == 3;
    }

    public boolean isIdle() {
        return state == 0;
    }

    public int getIndex() {
        return index;
    }

    public Music getCurrentSong() {
        return currentSong;
    }

    //播放进度
    public int getProgress() {
        return player.getCurrentPosition();
    }

    //当前歌曲总长度
    public int getDuration() {
        return player.getDuration();
    }
}
